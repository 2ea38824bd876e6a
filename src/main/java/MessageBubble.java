/*
 * Builds one chat bubble: smiley codes in the text become characters from 30000 upward, then the
 * text is wrapped, measured and placed at the left or right edge. appendText stacks further
 * wrapped blocks below as TextLine entries and widens or heightens the bubble. renderBubble draws
 * the background, corners, edges, hook and, for room messages, the sender header into an offscreen
 * image sized from bubbleX, cachedWidth and totalHeight. paintBubble copies that image and draws
 * each line, swapping smiley characters for 18 pixel cells of one sprite sheet.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageBubble {

    /**
     * Bubble width used by renderBubble and right alignment; appendText only ever raises it.
     */
    private int cachedWidth;
    public int totalHeight;
    private int maxLineWidth;
    /**
     * Left edge of the bubble inside the cached image, which itself starts at x 0.
     */
    private int bubbleX;
    /**
     * Vertical position where paintBubble draws the cached image and the text.
     */
    public int bubbleY;
    public String senderName;
    private String rawText;
    private String[] lines;
    public Vector lineEntries;
    private boolean isRoomMessage;
    public int headerHeight;
    private boolean alignRight;
    public boolean highlighted = false;
    /**
     * An index in this array is the sprite cell. Longer codes such as :(( come before the :( they
     * contain, so they match first.
     */
    public static String[] smileyCodes = {":-/", ":-O", ">:)", "X-(", ":((", ":))", "<:-P", ":\">", ";;)", ":-S", ":-*", ":-W", ":-?", ";))", "~X(", ":-H", ":-BD", ":)", ":|", ":D", ":(", ";)", ":X", ":>", ":-P", ":-&", "=))", "=P~", "=D>", ">:P", ":-T", "O:-)", "B-)", "8->", "X_X", ":-$"};
    public static Image smileyImage;
    private static Image cnLeft;
    private static Image lnLeft;
    private static Image hookLeft;
    private static Image cnRight;
    private static Image lnRight;
    private static Image hookRight;

    static {
        // Loaded once; a failure ends the block there, leaving that image and all later ones null.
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
            final String senderName,
            final String rawText,
            final int x,
            final int bubbleY,
            final boolean alignRight,
            final boolean isRoomMessage,
            final int color) {
        this.senderName = senderName;
        this.isRoomMessage = isRoomMessage;
        this.alignRight = alignRight;
        this.rawText = rawText;
        this.color = color;
        System.out.println("COLOR= " + color);
        // replaceSmileys also sets maxTextWidth, so it has to run before wrapText reads it.
        this.rawText = this.replaceSmileys(this.rawText);
        this.lineEntries = new Vector();
        new Vector();
        this.lines = TextUtil.wrapText(this.rawText, this.maxTextWidth);
        // lines[0] requires wrapText to return at least one line.
        this.displayText = this.lines[0];
        this.lineEntries.addElement(new TextLine(this, this.lines, 0));
        this.cachedWidth = this.measureWidth(this.lines);
        this.maxLineWidth = this.measureWidth(this.lines);
        // Right-aligned bubbles end 12 pixels from the right edge: screen 240 and width 113 give x
        // 115. Left-aligned ones start at 11.
        final int startX = alignRight ? (MainCanvas.screenWidth - this.cachedWidth - 12) : 11;
        this.headerHeight = (isRoomMessage ? (TextDraw.fontHeight() - 2) : 0);
        // Room messages reserve a header row, fontHeight - 2 tall, for the text that renderBubble
        // draws. With font height 14 and three lines the height is 12 + 42 + 2 = 56.
        this.totalHeight = this.headerHeight + this.lines.length * TextUtil.fontHeight() + 2;
        this.bubbleX = startX;
        this.bubbleY = bubbleY;
    }

    /**
     * Width is the widest wrapped line (and, for room messages, the header text) plus 15 padding,
     * capped at screenWidth - 15. As a side effect the header text is truncated to width - 15.
     * Example: on a 128 wide screen a widest line of 110 gives 113, and the header is cut to 98.
     */
    private int measureWidth(final String[] wrappedLines) {
        int width = 0;
        if (this.isRoomMessage) {
            width = TextDraw.stringWidth(this.senderName);
        }
        for (int i = 0; i < wrappedLines.length; ++i) {
            final int lineWidth = TextUtil.stringWidth(wrappedLines[i]);
            if (width < lineWidth) {
                width = lineWidth;
            }
        }
        width += 15;
        if (width > MainCanvas.screenWidth - 15) {
            width = MainCanvas.screenWidth - 15;
        }
        if (TextDraw.stringWidth(this.senderName) > width - 15) {
            this.senderName = TextDraw.truncate(this.senderName, width - 15);
        }
        return width;
    }

    public final void renderBubble() {
        // The image spans from x 0, so bubbleX is part of its width, plus 5 spare columns and 4
        // spare rows.
        this.cachedImage = null;
        final int halfCornerHeight = MessageBubble.cnLeft.getHeight() / 2;
        // Bubbles are never shorter than a full corner image, so both corner halves fit.
        if (this.totalHeight < halfCornerHeight * 2) {
            this.totalHeight = halfCornerHeight * 2;
        }
        this.cachedImage = Image.createImage(this.bubbleX + this.cachedWidth + 5, this.totalHeight + 4);
        this.graphicsContext = this.cachedImage.getGraphics();
        final Graphics graphics = this.graphicsContext;
        try {
            graphics.setColor(16777215);
            graphics.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
            final int cornerWidth = MessageBubble.cnLeft.getWidth();
            final int cornerHalfHeight = MessageBubble.cnLeft.getHeight() / 2;
            final int edgeWidth = MessageBubble.lnLeft.getWidth();
            final int edgeHalfHeight = MessageBubble.lnLeft.getHeight() / 2;
            // Drawing with transform 2 (mirror) flips the left-hand corner for the right side.
            final Image corner = this.alignRight ? MessageBubble.cnRight : MessageBubble.cnLeft;
            final Image edge = this.alignRight ? MessageBubble.lnRight : MessageBubble.lnLeft;
            if (this.totalHeight < cornerHalfHeight * 2) {
                this.totalHeight = cornerHalfHeight * 2;
            }
            graphics.setColor(this.alignRight ? 11269728 : 15313663);
            graphics.fillRect(this.bubbleX, 0, this.cachedWidth, this.totalHeight);
            graphics.setColor(10846896);
            graphics.drawRect(this.bubbleX, 0, this.cachedWidth, this.totalHeight);
            graphics.drawRegion(corner, 0, 0, cornerWidth, cornerHalfHeight, 0, this.bubbleX, 0, 0);
            // Only the bottom corner away from the hook is drawn; the hook image goes on the other
            // side below.
            if (this.alignRight) {
                graphics.drawRegion(corner, 0, cornerHalfHeight, cornerWidth, cornerHalfHeight, 0, this.bubbleX, this.totalHeight - cornerHalfHeight + 1, 0);
            }
            graphics.drawRegion(corner, 0, 0, cornerWidth, cornerHalfHeight, 2, this.bubbleX + this.cachedWidth - cornerWidth + 1, 0, 0);
            if (!this.alignRight) {
                graphics.drawRegion(corner, 0, cornerHalfHeight, cornerWidth, cornerHalfHeight, 2, this.bubbleX + this.cachedWidth - cornerWidth + 1, this.totalHeight - cornerHalfHeight + 1, 0);
            }
            // Edge halves are stamped one column at a time across the width between the corners,
            // the top half at y 0 and the bottom half level with the lower corners.
            for (int offset = 0; offset < this.cachedWidth - cornerWidth * 2 + 1; ++offset) {
                graphics.drawRegion(edge, 0, 0, edgeWidth, edgeHalfHeight, 0, this.bubbleX + cornerWidth + offset, 0, 0);
                graphics.drawRegion(edge, 0, edgeHalfHeight, edgeWidth, edgeHalfHeight, 0, this.bubbleX + cornerWidth + offset, this.totalHeight - cornerHalfHeight + 1, 0);
            }
            if (!this.alignRight) {
                graphics.drawImage(MessageBubble.hookLeft, this.bubbleX - 5, 0 + this.totalHeight - cornerWidth + 1, 0);
            } else {
                graphics.drawImage(MessageBubble.hookRight, this.bubbleX + this.cachedWidth - 9, 0 + this.totalHeight - cornerWidth + 1, 0);
            }
            if (this.isRoomMessage) {
                // color -1 selects the default header colour; otherwise the constructor's colour
                // is used.
                if (this.color == -1) {
                    graphics.setColor(3881589);
                } else {
                    graphics.setColor(this.color);
                }
                TextDraw.drawText(graphics, this.senderName, this.bubbleX + 5, 0, 0);
            }
        } catch (Exception ex) {
        }
    }

    public final void paintBubble(final Graphics graphics) {
        // When nothing is cached, the background is only rendered here and shows from the next
        // call; the text is drawn either way.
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
            // An unhighlighted bubble clears every entry's flag; a highlighted one keeps each
            // entry's own flag, which picks the line colour below.
            if (!this.highlighted) {
                textLine.highlighted = false;
            }

            for (int j = 0; j < textLine.lines.length; ++j) {
                final String line = textLine.lines[j];
                if (!textLine.highlighted) {
                    graphics.setColor(0);
                } else {
                    graphics.setColor(16726072);
                }
                String run = "";
                int x = this.bubbleX + 4;
                final int halfFontHeight = TextUtil.fontHeight() / 2;
                final int halfSmileyHeight = MessageBubble.smileyImage.getHeight() / 2;
                // Each entry starts at its yOffset below the header, one font height per line.
                // Example: font height 14, header 12 and the second line of an entry at yOffset 42
                // land at bubbleY + 12 + 14 + 42.
                int y = this.bubbleY + this.headerHeight + j * TextUtil.fontHeight() + textLine.yOffset;
                for (int k = 0; k < line.length(); ++k) {
                    final char ch;
                    if ((ch = line.charAt(k)) < '\u7530') {
                        run += ch;
                    } else {
                        // characters from 30000 up stand for smileys in the sprite sheet
                        TextUtil.drawText(graphics, run, x, y, 0);
                        x += TextUtil.stringWidth(run);
                        run = "";
                        // Cell (ch - 30000) * 18 of the sheet is drawn centred (anchor 3); smiley
                        // 3 reads from x 54, and with an 18 pixel tall sheet the sprite spans x to
                        // x + 18.
                        graphics.drawRegion(MessageBubble.smileyImage, (ch - '\u7530') * 18, 0, 18, 18, 0, x + halfSmileyHeight, y + halfFontHeight + 1, 3);
                        x += 18;
                    }
                }
                // Text after the last smiley, or the whole line when there is none.
                TextUtil.drawText(graphics, run, x, y, 0);
            }
        }
    }

    private String replaceSmileys(String text) {
        int notFound = -1;
        // The base wrap width is screenWidth - 20, narrowed to screenWidth - 30 once any smiley is
        // replaced.
        this.maxTextWidth = MainCanvas.screenWidth - 20;
        // At most screenWidth / sprite height replacements per call, e.g. 240 / 18 = 13.
        int replacementsLeft = MainCanvas.screenWidth / MessageBubble.smileyImage.getHeight();
        for (int i = 0; i < MessageBubble.smileyCodes.length; ++i) {
            // Matching runs on the uppercased text, so lower-case forms such as :-p also match.
            // Each hit is spliced into the original at the same position, and one code repeats
            // until it is gone or the budget runs out.
            while ((this.matchIndex = text.toUpperCase().indexOf(MessageBubble.smileyCodes[i])) != notFound) {
                text = text.substring(0, this.matchIndex) + (char) (i + '\u7530') + text.substring(this.matchIndex + MessageBubble.smileyCodes[i].length());
                this.maxTextWidth = MainCanvas.screenWidth - 30;
                if (--replacementsLeft <= 0) {
                    break;
                }
            }
            if (replacementsLeft <= 0) {
                break;
            }
        }
        while ((this.matchIndex = text.toUpperCase().indexOf(":P")) != -1) {
            // the short tongue takes the sprite of ":-P", index 24
            text = text.substring(0, this.matchIndex) + (char) (24 + '\u7530') + text.substring(this.matchIndex + 2);
            this.maxTextWidth = MainCanvas.screenWidth - 30;
            if (--replacementsLeft <= 0) {
                break;
            }
        }

        return text;
    }

    /**
     * Only room messages open a window. An existing one keyed by the sender name is selected;
     * otherwise a new BuddyChatScreen is added and selected.
     */
    public final void openChatWithSender() {
        if (this.isRoomMessage) {
            if (WindowManager.getInstance().hasRoomMemberChat(this.senderName)) {
                WindowManager.getInstance().selectRoomMemberChat(this.senderName);
                return;
            }
            final BuddyChatScreen chatWindow = new BuddyChatScreen(this.senderName, -1, 0, -1, 2);
            WindowManager.getInstance().addWindow(chatWindow);
            WindowManager.getInstance().selectLastWindow();
        }
    }
    /**
     * Wrap width, set again by each replaceSmileys call.
     */
    private int maxTextWidth;
    private int nextEntryY = 0;
    private int lastIndex = 0;
    private int matchIndex = -1;
    /**
     * Background drawn by renderBubble; null until then.
     */
    private Image cachedImage = null;
    private Graphics graphicsContext;
    /**
     * First wrapped line of the latest text, drawn by paintText.
     */
    private String displayText = "";
    /**
     * Header colour for room messages; -1 means the default.
     */
    private int color = 0;

    /**
     * nextEntryY collects the pixel height of all earlier entries and becomes the new entry's
     * yOffset. After a first entry of 3 lines at font height 14, the next starts at 42. Width only
     * grows, and right-aligned bubbles shift left so their right edge stays put.
     */
    public final void appendText(final String text) {
        // Only the new text goes through replaceSmileys, which resets maxTextWidth for this text
        // before it is wrapped.
        final String replaced = this.replaceSmileys(text);
        if (this.lineEntries.size() != 0) {
            this.lastIndex = this.lineEntries.size() - 1;
            this.nextEntryY += ((TextLine) this.lineEntries.elementAt(this.lastIndex)).lines.length * TextUtil.fontHeight();
        }
        final String[] lines = TextUtil.wrapText(replaced, this.maxTextWidth);
        this.displayText = lines[0];
        if (this.maxLineWidth < this.measureWidth(lines)) {
            this.cachedWidth = this.measureWidth(lines);
            this.maxLineWidth = this.measureWidth(lines);
        }
        // cachedImage is not cleared here, so the background keeps its old size until renderBubble
        // runs again.
        this.totalHeight += lines.length * TextUtil.fontHeight();
        if (this.alignRight) {
            this.bubbleX = MainCanvas.screenWidth - this.cachedWidth - 12;
        }
        this.lineEntries.addElement(new TextLine(this, lines, this.nextEntryY));
    }

    /**
     * Draws only displayText on one row at y, starting at x 7. Runs before each smiley go through
     * TextUtil, and the final run goes through SmallTextDrawer, 3 pixels further right.
     */
    public final void paintText(final Graphics graphics, final int x, final int y) {
        int drawX = 7;
        String run = "";
        final int halfFontHeight = TextUtil.fontHeight() / 2;
        final int halfSmileyHeight = MessageBubble.smileyImage.getHeight() / 2;
        for (int i =
                0;
                i < this.displayText.length();
                ++i) {    final char ch;
            if ((ch = this.displayText.charAt(i)) < '\u7530') {
                run += ch;
            } else {
                TextUtil.drawText(graphics, run, drawX, y, 0);
                drawX += TextUtil.stringWidth(run);
                run = "";
                graphics.drawRegion(MessageBubble.smileyImage, (ch - '\u7530') * 18, 0, 18, 18, 0, drawX + halfSmileyHeight, y + halfFontHeight + 1, 3);
                drawX += 18;
            }
        }
        SmallTextDrawer.drawSmallText(graphics, run, drawX + 3, y, 0);

    }

}
