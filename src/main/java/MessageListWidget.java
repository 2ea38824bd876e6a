/*
 * Shows a scrollable chat transcript of MessageBubble entries, each split into TextLine entries,
 * and tracks one selected bubble and one selected line within it. addMessage appends or extends
 * bubbles and may set a scroll target. Key, pointer and drag handlers move the selection or that
 * target, and update eases scrollOffset toward it each tick and recomputes maxScroll. paint draws
 * only the bubbles in view, shifted up by scrollOffset. Tapping a line that is already selected
 * and holds the image marker loads that picture from the cache or requests it, and showImage later
 * stores it in image.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageListWidget extends ListItem {

    Vector messages = new Vector();
    /**
     * targetScroll is where the view is heading and scrollOffset is where it is now; only update
     * and onPointerDragged move scrollOffset.
     */
    private int targetScroll;
    private int scrollSpeed;
    /**
     * Holds the low bits of the easing steps so small moves still add up to whole pixels.
     */
    private int scrollAccum;
    private int scrollOffset;
    private int maxScroll;
    private int lastIndex = 0;
    /**
     * Content y for the next new bubble; it starts below the top margin and is moved below the
     * last bubble before each new one.
     */
    private int nextY = 5;
    private String lastSender;
    int topMargin;
    public Image image;
    /**
     * Key scrolling may push targetScroll up to this many pixels above the top, though update
     * still clamps scrollOffset at 0.
     */
    private int overscroll = 20;
    private boolean dragging;
    private int dragX;
    private int dragY;
    boolean imageTapped;
    int selectedIndex = 0;
    private int selectedLineIndex = 0;
    /**
     * Counts update calls and wraps after 15000; onKeyHeld uses its parity.
     */
    private int tickCounter;
    boolean imageViewOpen;
    private int unreadCount = 0;
    /**
     * Image download progress values; loadImageFromText resets them to 0, 0 and 1 before each
     * load.
     */
    public int progressWidth;
    public int partsReceived = 0;
    public int partsTotal = 1;
    public int progressBarWidth;

    public MessageListWidget(int x, int y, int width, int height) {
        // The x and y arguments are not used; the item is always placed at 1,1.
        super(1, 1, width, height, true);
        enabled = false;
        acceptsPointer = true;
        messages = new Vector();
        // With service entries present, the list leaves one font line plus 5 px free at the top
        // for both layout and clipping.
        if (WindowManager.getInstance().serviceEntries != null) {
            nextY = TextDraw.fontHeight() + 5;
            topMargin = TextDraw.fontHeight() + 5;
        }
    }

    public final void onPointerPressed(int x, int y) {
        dragX = x;
        dragY = y;
        // The drag start is recorded before the empty check so a later drag on an empty list still
        // has a reference point.
        if (messages.size() == 0) {
            return;
        }

        MessageBubble bubble;
        for (int i = 0; i < messages.size(); i++) {
            bubble = (MessageBubble) messages.elementAt(i);
            bubble.highlighted = false;
            // Bubble positions are in content coordinates, so the tap y is compared after
            // subtracting scrollOffset. If no bubble is hit, the earlier selection is kept.
            if (y >= (bubble.bubbleY - scrollOffset)
                    && y <= (bubble.bubbleY + bubble.totalHeight - scrollOffset)) {
                selectedIndex = i;
            }
        }

        bubble = (MessageBubble) messages.elementAt(selectedIndex);
        bubble.highlighted = true;
        // The old line index may exceed the new bubble's line count; it is clamped to that
        // bubble's last line.
        if (selectedLineIndex > bubble.lineEntries.size() - 1) {
            selectedLineIndex = bubble.lineEntries.size() - 1;
        }
        for (int i = 0; i < bubble.lineEntries.size(); i++) {
            TextLine textLine = (TextLine) bubble.lineEntries.elementAt(i);
            textLine.highlighted = false;
            int lineTop = textLine.yOffset + bubble.bubbleY + bubble.headerHeight;
            int lineHeight = TextUtil.fontHeight() * textLine.lines.length;
            // The first tap on a line selects it. A second tap on the same line loads any image it
            // names, and imageTapped is set only if the marker is present.
            if (y >= (lineTop - scrollOffset) && y <= (lineTop + lineHeight - scrollOffset)) {
                if (selectedLineIndex != i) {
                    selectedLineIndex = i;
                } else {
                    loadImageFromText();
                    if (currentText().indexOf("┼") != -1) {
                        imageTapped = true;
                    }
                }
            }
        }
        TextLine textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);
        textLine.highlighted = true;
    }

    public final void onPointerReleased(int y) {
        if (dragging) {
            dragging = false;
            // On release after a drag, the last movement is multiplied by 8 as a fling. For
            // example, a final 5 px upward move gives y - dragY = -5, so targetScroll rises by 40,
            // then is clamped to 0..maxScroll.
            targetScroll = targetScroll - (y - dragY << 3);
            if (targetScroll < 0) {
                targetScroll = 0;
            } else {
                if (targetScroll > maxScroll) {
                    targetScroll = maxScroll;
                    return;
                }
            }
        }
    }

    public final void onPointerDragged(int x, int y) {
        // A move of more than 1 px on either axis counts as a drag. From then on the view follows
        // the finger directly, with no easing.
        if (absoluteValue(x - dragX) > 1 || absoluteValue(y - dragY) > 1) {
            dragging = true;
            targetScroll = targetScroll - (y - dragY);
            if (targetScroll < 0) {
                targetScroll = 0;
            } else {
                if (targetScroll > maxScroll) {
                    targetScroll = maxScroll;
                }
            }
            scrollOffset = targetScroll;
            dragX = x;
            dragY = y;
        }
    }

    public final boolean handleKey(int keyCode) {
        if (messages.size() == 0) {
            return true;
        }

        MessageBubble bubble = (MessageBubble) messages.elementAt(selectedIndex);

        // Key code 12 steps the selection back one line, but only while the selected bubble's top
        // is in view. Otherwise the view scrolls up 20 px and the selection stays put.
        if (keyCode == 12) {
            if (bubble.bubbleY >= (0 + scrollOffset)) {
                TextLine textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);
                textLine.highlighted = false;
                selectedLineIndex--;
                if (selectedLineIndex < 0) {
                    // Stepping back past a bubble's first line enters the previous bubble at its
                    // last line. At the very first line the selection stays at 0.
                    if (selectedIndex != 0) {
                        bubble = (MessageBubble) messages.elementAt(selectedIndex);
                        bubble.highlighted = false;
                        selectedIndex--;
                        bubble = (MessageBubble) messages.elementAt(selectedIndex);
                        bubble.highlighted = true;
                        bubble = (MessageBubble) messages.elementAt(selectedIndex);
                        selectedLineIndex = bubble.lineEntries.size() - 1;

                    } else {
                        selectedLineIndex = 0;
                    }
                }
                textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);
                textLine.highlighted = true;
                if (messages.size() > 1) {
                    // Centers the selected bubble. For example, bubbleY 300, height 40 and screen
                    // height 320 give 300 + 20 - 160 = 160.
                    targetScroll = bubble.bubbleY + bubble.totalHeight / 2 - MainCanvas.screenHeight / 2;
                }
            } else {
                targetScroll = targetScroll - 20;
            }

            if (targetScroll < -overscroll) {
                targetScroll = -overscroll;
            }
        } else {
            if (keyCode == 13) {
                // Key code 13 steps forward only while the selected bubble's bottom is above the
                // visible bottom, that is, screen height minus twice the bottom margin minus 25.
                // Otherwise the view scrolls down 20 px.
                if ((bubble.bubbleY + bubble.totalHeight) <= MainCanvas.screenHeight - 2 * WindowManager.bottomMargin - 25 + scrollOffset) {
                    TextLine textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);
                    textLine.highlighted = false;
                    selectedLineIndex++;
                    if (selectedLineIndex > bubble.lineEntries.size() - 1) {
                        if (selectedIndex != (messages.size() - 1)) {
                            bubble = (MessageBubble) messages.elementAt(selectedIndex);
                            bubble.highlighted = false;
                            selectedIndex++;
                            bubble = (MessageBubble) messages.elementAt(selectedIndex);
                            bubble.highlighted = true;
                            bubble = (MessageBubble) messages.elementAt(selectedIndex);
                            selectedLineIndex = 0;
                        } else {
                            selectedLineIndex = bubble.lineEntries.size() - 1;
                        }
                    }
                    textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);
                    textLine.highlighted = true;
                    if (messages.size() > 1) {
                        targetScroll = bubble.bubbleY + bubble.totalHeight / 2 - MainCanvas.screenHeight / 2;
                    }
                } else {
                    targetScroll = targetScroll + 20;
                }
                if (targetScroll > maxScroll) {
                    targetScroll = maxScroll;
                }
            }
        }

        // Every key is consumed, including when the list is empty.
        return true;
    }

    private static int absoluteValue(int num) {
        if (num > 0) {
            return num;
        }
        return -num;
    }

    public final String currentText() {
        String text = "";
        MessageBubble bubble = (MessageBubble) messages.elementAt(selectedIndex);
        TextLine textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);

        String[] lineParts = textLine.lines;
        for (int i = 0; i < lineParts.length; i++) {
            text += lineParts[i];
        }

        // characters from \u7530 upward stand for smiley codes
        try {
            for (int i = 0; i < text.length(); i++) {
                // Each character at or above 30000 is replaced by smileyCodes at index (character
                // minus 30000) when that index is in range. Any exception leaves the text as built
                // so far.
                if (text.charAt(i) >= '\u7530' && text.charAt(i) - 30000 < MessageBubble.smileyCodes.length) {
                    text = text.substring(0, i) + MessageBubble.smileyCodes[text.charAt(i) - 30000]
                            + text.substring(i + 1);
                }
            }
        } catch (Exception e) {
        }
        return text;
    }

    public final void onKeyHeld(int keyCode) {
        // A held key repeats only on even ticks, at most every other update.
        if (tickCounter % 2 == 0) {
            handleKey(keyCode);
        }
    }

    public final void loadImageFromText() {
        String text = "";
        if (currentText() != null) {
            text = currentText();
        }
        // a '┼' followed by a number marks an image id
        if (text.indexOf("┼") != -1) {
            progressWidth = 0;
            partsReceived = 0;
            partsTotal = 1;
            imageViewOpen = true;
            // Everything after the first marker must parse as a plain integer, or parseInt throws.
            String idText = text.substring(text.indexOf("┼") + 1);
            int id = Integer.parseInt(idText);
            byte[] pictureBytes = WindowManager.getInstance().getPictureBytes(id);

            // Cached bytes are shown at once. Otherwise a request goes out with the active
            // window's title, and progress starts from the values reset above.
            if (pictureBytes == null) {
                PacketSender.sendPictureRequest(id, WindowManager.getInstance().getActiveWindow().titleText);
            } else {
                showImage(pictureBytes);
            }
        }
    }

    public final void showImage(byte[] bytes) {
        Image image = Image.createImage(bytes, 0, bytes.length);
        // Images wider or taller than the screen are scaled before being stored.
        if (image.getWidth() > MainCanvas.screenWidth || image.getHeight() > MainCanvas.screenHeight) {
            image = WindowManager.scaleToScreenWidth(image);
        }
        this.image = image;
        WindowManager.getInstance().closeDialog();
    }

    public final void addMessage(String sender, String text, boolean incoming, boolean isRoomMessage, int nickColor) {
        // Once there are more than 20 bubbles, the first 10 are dropped. The rest move up by the
        // bottom of the 10th bubble: if it ended at 500, a bubble at 503 moves to 3. The selection
        // moves to the last bubble's first line.
        if (messages.size() > 20) {
            int removedHeight = ((MessageBubble) messages.elementAt(9)).totalHeight + ((MessageBubble) messages.elementAt(9)).bubbleY;

            for (int i = 0; i < 10; i++) {
                messages.removeElementAt(0);
            }

            for (int i = 0; i < messages.size(); i++) {
                ((MessageBubble) messages.elementAt(i)).bubbleY = ((MessageBubble) messages.elementAt(i)).bubbleY - removedHeight;
            }
            selectedIndex = messages.size() - 1;
            selectedLineIndex = 0;
        }
        int bubbleCount = 0;
        boolean createNewBubble = false;


        // The first bubble is placed at x 11 and nextY, with it and its first line highlighted.
        if (messages.size() == 0) {
            messages.addElement(new MessageBubble(sender, text, 11, nextY, incoming, isRoomMessage, nickColor));
            MessageBubble bubble = (MessageBubble) messages.elementAt(0);
            bubble.highlighted = true;
            TextLine textLine = (TextLine) bubble.lineEntries.elementAt(0);
            textLine.highlighted = true;
        } else {
            bubbleCount = messages.size();
            lastIndex = bubbleCount - 1;
            MessageBubble bubble = (MessageBubble) messages.elementAt(lastIndex);
            // Before a possible new bubble, nextY is set 3 px below the current last bubble.
            if (sender != bubble.senderName || bubble.totalHeight > (MainCanvas.screenHeight >> 1) - 50) {
                nextY = bubble.bubbleY + bubble.totalHeight + 3;
            }

            lastSender = ((MessageBubble) messages.elementAt(lastIndex)).senderName;
            // A new bubble starts when the sender changes or the last bubble is taller than half
            // the screen minus 50 (110 px on a 320 px screen); otherwise the text is added to the
            // last bubble.
            if (!sender.equals(lastSender) || ((MessageBubble) messages.elementAt(lastIndex)).totalHeight > (MainCanvas.screenHeight >> 1) - 50) {
                createNewBubble = true;
            }


            if (createNewBubble) {
                messages.addElement(new MessageBubble(sender, text, 11, nextY, incoming, isRoomMessage, nickColor));
                unreadCount = 0;
                bubbleCount++;
                if (bubbleCount == 1) {
                    ((MessageBubble) messages.elementAt(0)).highlighted = true;
                }
            } else {
                ((MessageBubble) messages.elementAt(lastIndex)).appendText(text);
            }
        }

        // The view follows new text only when it is already within the last bubble's height of
        // maxScroll, or when the message is outgoing. lastIndex still points at the bubble that
        // was last before this call.
        if (scrollOffset >= (maxScroll - ((MessageBubble) messages.elementAt(lastIndex)).totalHeight)
                || !incoming) {
            targetScroll = ((MessageBubble) messages.elementAt(lastIndex)).bubbleY
                    + ((MessageBubble) messages.elementAt(lastIndex)).totalHeight;
            if (bubbleCount != 0) {


                // Only when bubbles already existed, highlights are cleared and the selection
                // moves to the newest bubble's first line.
                for (int i = 0; i < bubbleCount; i++) {
                    ((MessageBubble) messages.elementAt(i)).highlighted = false;
                }
                MessageBubble bubble = (MessageBubble) messages.elementAt(bubbleCount - 1);
                bubble.highlighted = true;
                selectedIndex = bubbleCount - 1;
                selectedLineIndex = 0;
                TextLine textLine = (TextLine) bubble.lineEntries.elementAt(selectedLineIndex);
                textLine.highlighted = true;
            }
        }
        ((MessageBubble) messages.elementAt(lastIndex)).renderBubble();
    }

    public final void paint(Graphics g) {
        // The clip spans from topMargin down to the screen height less the title bar, two bottom
        // margins and 5 px, so bubbles never draw over the header or footer.
        g.setClip(0, 0 + topMargin, MainCanvas.screenWidth, MainCanvas.screenHeight
                - WindowManager.titleBarHeight - WindowManager.bottomMargin - WindowManager.bottomMargin - 5 - topMargin);
        g.translate(0, -scrollOffset);
        MessageBubble bubble;
        for (int i = 0; i < messages.size(); i++) {
            bubble = (MessageBubble) messages.elementAt(i);
            // Only bubbles overlapping the visible range are painted.
            if ((bubble.bubbleY + bubble.totalHeight) > (0 + scrollOffset)
                    && bubble.bubbleY < (MainCanvas.screenHeight - WindowManager.bottomMargin + scrollOffset)) {
                bubble.paintBubble(g);
            }
        }

        // translate back
        g.translate(0, scrollOffset);
    }

    public final void update() {
        tickCounter++;
        if (tickCounter > 15000) {
            tickCounter = 0;
        }
        if (scrollOffset != targetScroll) {
            // Each tick moves half the remaining distance: 4 × diff is added to scrollAccum, then
            // accum >> 3 is applied and the low 4 bits are kept. From 0 toward 100 this gives 50,
            // then 75. A 1 px gap closes on the second tick, once the carried 4s reach 8.
            scrollSpeed = (targetScroll - scrollOffset) << 2;
            scrollAccum += scrollSpeed;
            scrollOffset += scrollAccum >> 3;
            scrollAccum &= 0xf;
            if (scrollOffset > maxScroll) {
                scrollOffset = maxScroll;
            }
            // The 0 check comes last, so content shorter than the view (negative maxScroll) stays
            // at offset 0.
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        if (messages.size() == 0) {
            return;
        }
        // update maximum scroll limit
        maxScroll = ((MessageBubble) messages.elementAt(messages.size() - 1)).bubbleY
                + ((MessageBubble) messages.elementAt(messages.size() - 1)).totalHeight
                - (MainCanvas.screenHeight - WindowManager.titleBarHeight - WindowManager.bottomMargin - WindowManager.bottomMargin - 10);

    }
}
