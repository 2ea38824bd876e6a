import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Chat bubble built from corner, edge and hook images. The frame is rendered once into a cached
 * image, and text and smileys are drawn over it on each paint.
 */
public final class MessageBubble {

    private int cachedWidth;
    public int totalHeight;
    private int maxLineWidth;
    private int bubbleX;
    public int bubbleY;
    public String senderName;
    private String rawText;
    private String[] lines;
    public Vector lineEntries;
    private boolean isOwnMessage;
    public int headerHeight;
    private boolean alignRight;
    public boolean highlighted = false;
    public static String[] smileyCodes = {":-/", ":-O", ">:)", "X-(", ":((", ":))", "<:-P", ":\">", ";;)", ":-S", ":-*", ":-W", ":-?", ";))", "~X(", ":-H", ":-BD", ":)", ":|", ":D", ":(", ";)", ":X", ":>", ":-P", ":-&", "=))", "=P~", "=D>", ">:P", ":-T", "O:-)", "B-)", "8->", "X_X", ":-$"};
    public static Image smileyImage;
    private static Image cnLeft;
    private static Image lnLeft;
    private static Image hookLeft;
    private static Image cnRight;
    private static Image lnRight;
    private static Image hookRight;

    static {
        // A failed load skips the remaining images and leaves them null.
        try {
            MessageBubble.smileyImage = Image.createImage("/smiley.png");
            MessageBubble.cnLeft = Image.createImage("/cn1.png");
            MessageBubble.lnLeft = Image.createImage("/ln1.png");
            MessageBubble.hookLeft = Image.createImage("/hook1.png");
            MessageBubble.cnRight = Image.createImage("/cn2.png");
            MessageBubble.lnRight = Image.createImage("/ln2.png");
            MessageBubble.hookRight = Image.createImage("/hook2.png");
            Image.createImage("/cfocus.png");
            Image.createImage("/hookF.png");
        } catch (Exception ex) {
        }
    }

    public MessageBubble(
            final String text,
            final String rawText,
            final int maxWidth,
            final int bubbleY,
            final boolean alignRight,
            final boolean isOwnMessage,
            final int color) {
        this.senderName = text;
        this.isOwnMessage = isOwnMessage;
        this.alignRight = alignRight;
        this.rawText = rawText;
        this.color = color;
        System.out.println("COLOR= " + color);
        // replaceSmileys must run before wrapText, because it sets maxTextWidth.
        this.rawText = this.replaceSmileys(this.rawText);
        this.lineEntries = new Vector();
        new Vector();
        this.lines = TextUtil.wrapText(this.rawText, this.maxTextWidth);
        this.displayText = this.lines[0];
        this.lineEntries.addElement(new TextLine(this, this.lines, 0));
        this.cachedWidth = this.measureWidth(this.lines);
        this.maxLineWidth = this.measureWidth(this.lines);
        // Right-aligned bubbles end 12 pixels from the right screen edge; the others start at x
        // 11.
        final int n = alignRight ? (MainCanvas.screenWidth - this.cachedWidth - 12) : 11;
        this.headerHeight = (isOwnMessage ? (TextDraw.fontHeight() - 2) : 0);
        // Own messages reserve a header row, fontHeight - 2 tall, for the text that renderBubble
        // draws. With font height 14 and three lines the height is 12 + 42 + 2 = 56.
        this.totalHeight = this.headerHeight + this.lines.length * TextUtil.fontHeight() + 2;
        this.bubbleX = n;
        this.bubbleY = bubbleY;
    }

    /**
     * Width is the widest wrapped line (and, for own messages, the header text) plus 15 padding,
     * capped at screenWidth - 15. As a side effect the header text is truncated to width - 15.
     * Example: on a 128 wide screen a widest line of 110 gives 113, and the header is cut to 98.
     */
    private int measureWidth(final String[] array) {
        int stringWidth = 0;
        if (this.isOwnMessage) {
            stringWidth = TextDraw.stringWidth(this.senderName);
        }
        for (int i = 0; i < array.length; ++i) {
            final int stringWidth2 = TextUtil.stringWidth(array[i]);
            if (stringWidth < stringWidth2) {
                stringWidth = stringWidth2;
            }
        }
        stringWidth += 15;
        if (stringWidth > MainCanvas.screenWidth - 15) {
            stringWidth = MainCanvas.screenWidth - 15;
        }
        if (TextDraw.stringWidth(this.senderName) > stringWidth - 15) {
            this.senderName = TextDraw.truncate(this.senderName, stringWidth - 15);
        }
        return stringWidth;
    }

    public final void renderBubble() {
        this.cachedImage = null;
        // Height is at least one full corner image, that is, two halves.
        final int n = MessageBubble.cnLeft.getHeight() / 2;
        if (this.totalHeight < n * 2) {
            this.totalHeight = n * 2;
        }
        // The image is wide enough to include bubbleX, so paintBubble draws it at x 0.
        this.cachedImage = Image.createImage(this.bubbleX + this.cachedWidth + 5, this.totalHeight + 4);
        this.graphicsContext = this.cachedImage.getGraphics();
        final Graphics graphics = this.graphicsContext;
        final MessageBubble message_Bubble = this;
        try {
            graphics.setColor(16777215);
            graphics.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
            final int width = MessageBubble.cnLeft.getWidth();
            final int height2 = MessageBubble.cnLeft.getHeight() / 2;
            final int width2 = MessageBubble.lnLeft.getWidth();
            final int n2 = MessageBubble.lnLeft.getHeight() / 2;
            final Image image = message_Bubble.alignRight ? MessageBubble.cnRight : MessageBubble.cnLeft;
            final Image image2 = message_Bubble.alignRight ? MessageBubble.lnRight : MessageBubble.lnLeft;
            if (message_Bubble.totalHeight < height2 * 2) {
                message_Bubble.totalHeight = height2 * 2;
            }
            graphics.setColor(message_Bubble.alignRight ? 11269728 : 15313663);
            graphics.fillRect(message_Bubble.bubbleX, 0, message_Bubble.cachedWidth, message_Bubble.totalHeight);
            graphics.setColor(10846896);
            graphics.drawRect(message_Bubble.bubbleX, 0, message_Bubble.cachedWidth, message_Bubble.totalHeight);
            // Transform 2 is Sprite.TRANS_MIRROR, so the left corner halves are mirrored for the
            // right side. The bottom corner on the hook side is left out so the hook can sit
            // there.
            graphics.drawRegion(image, 0, 0, width, height2, 0, message_Bubble.bubbleX, 0, 0);
            if (message_Bubble.alignRight) {
                graphics.drawRegion(image, 0, height2, width, height2, 0, message_Bubble.bubbleX, message_Bubble.totalHeight - height2 + 1, 0);
            }
            graphics.drawRegion(image, 0, 0, width, height2, 2, message_Bubble.bubbleX + message_Bubble.cachedWidth - width + 1, 0, 0);
            if (!message_Bubble.alignRight) {
                graphics.drawRegion(image, 0, height2, width, height2, 2, message_Bubble.bubbleX + message_Bubble.cachedWidth - width + 1, message_Bubble.totalHeight - height2 + 1, 0);
            }
            // Edge strips are stamped one pixel apart across the span between the corners.
            for (int n4 = 0; n4 < message_Bubble.cachedWidth - width * 2 + 1; ++n4) {
                graphics.drawRegion(image2, 0, 0, width2, n2, 0, message_Bubble.bubbleX + width + n4, 0, 0);
                graphics.drawRegion(image2, 0, n2, width2, n2, 0, message_Bubble.bubbleX + width + n4, message_Bubble.totalHeight - height2 + 1, 0);
            }
            if (!message_Bubble.alignRight) {
                graphics.drawImage(MessageBubble.hookLeft, message_Bubble.bubbleX - 5, 0 + message_Bubble.totalHeight - width + 1, 0);
            } else {
                graphics.drawImage(MessageBubble.hookRight, message_Bubble.bubbleX + message_Bubble.cachedWidth - 9, 0 + message_Bubble.totalHeight - width + 1, 0);
            }
            if (message_Bubble.isOwnMessage) {
                if (message_Bubble.color == -1) {
                    graphics.setColor(3881589);
                } else {
                    graphics.setColor(message_Bubble.color);
                }
                TextDraw.drawText(graphics, message_Bubble.senderName, message_Bubble.bubbleX + 5, 0, 0);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The first call only renders the cache, so the bubble image appears from the next paint on.
     * Text is drawn on every call.
     */
    public final void paintBubble(final Graphics graphics) {
        if (this.cachedImage != null) {
            graphics.drawImage(this.cachedImage, 0, this.bubbleY, 0);
        } else {
            this.renderBubble();
        }
        graphics.setColor(0);
        for (int i = 0; i < this.lineEntries.size(); ++i) {
            final TextLine textLine = (TextLine) this.lineEntries.elementAt(i);
            if (this.highlighted) {
                textLine.getClass();
            }
            // When the bubble is not highlighted, every line loses its own highlight.
            if (!this.highlighted) {
                textLine.highlighted = false;
            }

            for (int j = 0; j < textLine.lines.length; ++j) {
                final String s = textLine.lines[j];
                if (!textLine.highlighted) {
                    graphics.setColor(0);
                } else {
                    graphics.setColor(16726072);
                }
                String string = "";
                int n = this.bubbleX + 4;
                final int n2 = TextUtil.fontHeight() / 2;
                final int n3 = MessageBubble.smileyImage.getHeight() / 2;
                int n4 = this.bubbleY + this.headerHeight + j * TextUtil.fontHeight() + textLine.yOffset;
                for (int k = 0; k < s.length(); ++k) {
                    final char char1;
                    if ((char1 = s.charAt(k)) < '\u7530') {
                        string += char1;
                    } else {
                        // characters from 30000 up stand for smileys in the sprite sheet
                        TextUtil.drawText(graphics, string, n, n4, 0);
                        n += TextUtil.stringWidth(string);
                        string = "";
                        // The sprite column is (code - base) * 18, so the fourth smiley starts at
                        // x 54. Anchor 3 is HCENTER | VCENTER, and the run then advances 18
                        // pixels.
                        graphics.drawRegion(MessageBubble.smileyImage, (char1 - '\u7530') * 18, 0, 18, 18, 0, n + n3, n4 + n2 + 1, 3);
                        n += 18;
                    }
                }
                TextUtil.drawText(graphics, string, n, n4, 0);
            }
        }
    }

    /**
     * Replaces each smiley code with one char, base plus the code's index, which matches its
     * sprite column. Matching uses upper-cased text, so a code with lower-case letters never
     * matches. Earlier codes win, which is why ":((" precedes ":(". At most screenWidth / smiley
     * height replacements happen, e.g. 9 on a 176 wide screen with an 18 tall image. Any
     * replacement narrows the wrap width from screenWidth - 20 to screenWidth - 30.
     */
    private String replaceSmileys(String s) {
        int n = -1;
        this.maxTextWidth = MainCanvas.screenWidth - 20;
        Object o = null;
        int n2 = MainCanvas.screenWidth / MessageBubble.smileyImage.getHeight();
        for (int i = 0; i < MessageBubble.smileyCodes.length; ++i) {
            while ((this.matchIndex = s.toUpperCase().indexOf(MessageBubble.smileyCodes[i])) != n) {
                s = s.substring(0, this.matchIndex) + (char) (i + '\u7530') + s.substring(this.matchIndex + MessageBubble.smileyCodes[i].length());
                this.maxTextWidth = MainCanvas.screenWidth - 30;
                if (--n2 <= 0) {
                    break;
                }
            }
            if (n2 <= 0) {
                break;
            }
        }
        while ((this.matchIndex = s.toUpperCase().indexOf(":P")) != -1) {
            // the short tongue takes the sprite of ":-P", index 24
            s = s.substring(0, this.matchIndex) + (char) (24 + '\u7530') + s.substring(this.matchIndex + 2);
            this.maxTextWidth = MainCanvas.screenWidth - 30;
            if (--n2 <= 0) {
                break;
            }
        }

        final String s5 = s;

        return s;
    }

    /**
     * Only own messages open a window. An existing one keyed by the text is selected; otherwise a
     * new BuddyChatScreen is added and selected.
     */
    public final void openChatWithSender() {
        if (this.isOwnMessage) {
            if (WindowManager.getInstance().hasRoomMemberChat(this.senderName)) {
                WindowManager.getInstance().selectRoomMemberChat(this.senderName);
                return;
            }
            final BuddyChatScreen chatWindow = new BuddyChatScreen(this.senderName, -1, 0, -1, 2);
            WindowManager.getInstance().addWindow(chatWindow);
            WindowManager.getInstance().selectLastWindow();
        }
    }
    private int maxTextWidth;
    private int lineCount = 0;
    private int lastIndex = 0;
    private int matchIndex = -1;
    private Image cachedImage = null;
    private Graphics graphicsContext;
    private String displayText = "";
    private int color = 0;

    /**
     * lineCount collects the pixel height of all earlier entries and becomes the new entry's
     * yOffset. After a first entry of 3 lines at font height 14, the next starts at 42. Width only
     * grows, and right-aligned bubbles shift left so their right edge stays put.
     */
    public final void appendText(final String s) {
        final String replaced = this.replaceSmileys(s);
        if (this.lineEntries.size() != 0) {
            this.lastIndex = this.lineEntries.size() - 1;
            this.lineCount += ((TextLine) this.lineEntries.elementAt(this.lastIndex)).lines.length * TextUtil.fontHeight();
        }
        final String[] lines = TextUtil.wrapText(replaced, this.maxTextWidth);
        this.displayText = lines[0];
        if (this.maxLineWidth < this.measureWidth(lines)) {
            this.cachedWidth = this.measureWidth(lines);
            this.maxLineWidth = this.measureWidth(lines);
        }
        this.totalHeight += lines.length * TextUtil.fontHeight();
        if (this.alignRight) {
            this.bubbleX = MainCanvas.screenWidth - this.cachedWidth - 12;
        }
        this.lineEntries.addElement(new TextLine(this, lines, this.lineCount));
    }

    /**
     * Draws only the first wrapped line of the latest text, starting at x 7. The final run goes
     * through SmallTextDrawer.
     */
    public final void paintText(final Graphics graphics, final int n, final int n2) {
        int n3 = 7;
        String string = "";
        final int n4 = TextUtil.fontHeight() / 2;
        final int n5 = MessageBubble.smileyImage.getHeight() / 2;
        for (int i =
                0;
                i < this.displayText.length();
                ++i) {    final char char1;
            if ((char1 = this.displayText.charAt(i)) < '\u7530') {
                string += char1;
            } else {
                TextUtil.drawText(graphics, string, n3, n2, 0);
                n3 += TextUtil.stringWidth(string);
                string = "";
                graphics.drawRegion(MessageBubble.smileyImage, (char1 - '\u7530') * 18, 0, 18, 18, 0, n3 + n5, n2 + n4 + 1, 3);
                n3 += 18;
            }
        }
        SmallTextDrawer.drawSmallText(graphics, string, n3 + 3, n2, 0);

    }

}
