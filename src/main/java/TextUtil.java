/*
 * Measures, truncates, draws and word-wraps text in the small plain system font. Each public
 * method forwards to a package-level overload that takes a Font. wrapText splits the text at
 * newlines and passes each non-empty line to wrapLine. wrapLine guesses a chunk length from
 * avgCharWidth, measures the chunk and shrinks it if it is too wide, then breaks at the last
 * usable space or else mid-word.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil {
    private static Font font = Font.getFont(0, 0, 8);
    private static int avgCharWidth;

    static {
        String sample;
        // Average width over a fixed sample, measured once; wrapLine uses it to guess how many
        // characters fit before measuring.
        avgCharWidth = font.stringWidth(sample = " 1234567890_-+=\\~`!@#$%^&*()|qwertyuiop[]{}asdfghjkl;':\"zxcvbnm,./<>?ABCDEFGHIJKLMNOPQRSTUVWXYZ") / sample.length();
    }

    public static int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public static int charWidth(char ch) {
        return charWidth(font, ch);
    }

    static int charWidth(Font font, char ch) {
        // Characters at or above U+7530 count as a fixed 20 pixels instead of being measured.
        return ch >= '\u7530' ? 20 : font.charWidth(ch);
    }

    public static int fontHeight() {
        return font.getHeight();
    }

    public static String truncate(String text, int maxWidth) {
        return truncate(font, text, maxWidth);
    }

    static String truncate(Font font, String text, int maxWidth) {
        String truncated = "";
        // The limit reserves the width of "..M". Each character is appended before the width
        // check, so the result keeps the one that crosses the limit: with a limit of 50 and
        // 8-pixel characters, 7 characters (56 pixels) are returned. Empty text returns an empty
        // string.
        int limit = maxWidth - font.stringWidth("..M");
        int currentWidth = 0;
        int index = 0;

        while (index < text.length()) {
            truncated = new StringBuffer(String.valueOf(truncated)).append(text.charAt(index)).toString();
            if ((currentWidth += charWidth(font, text.charAt(index))) > limit) {
                break;
            }
            ++index;
        }

        return truncated;
    }

    public static void drawText(Graphics g, String text, int x, int y, int alignment) {
        drawText(font, g, text, x, y, alignment);
    }

    static void drawText(Font font, Graphics g, String text, int x, int y, int alignment) {
        int anchor = 0;
        g.setFont(font);
        // Alignments 0, 1 and 2 give top-left, top-center and top-right anchors; any other value
        // leaves 0, which MIDP treats as top-left.
        if (alignment == 0) {
            anchor = 20;
        } else if (alignment == 1) {
            anchor = 17;
        } else if (alignment == 2) {
            anchor = 24;
        }

        g.drawString(text, x, y, anchor);
    }

    private static String[] splitLines(String text, char delimiter) {
        int startIndex = 0;
        int newlineIndex = text.indexOf('\n');
        Vector result = new Vector();

        // Splits on '\n' only: "a\n\nb\n" gives a, an empty line and b. A trailing newline adds no
        // line, and empty text gives none.
        for (; newlineIndex > -1; newlineIndex = text.indexOf('\n', startIndex)) {
            result.addElement(text.substring(startIndex, newlineIndex));
            startIndex = newlineIndex + 1;
        }

        if (startIndex < text.length()) {
            result.addElement(text.substring(startIndex));
        }

        String[] lines = new String[result.size()];

        for (int i = 0; i < lines.length; ++i) {
            lines[i] = (String) result.elementAt(i);
        }

        return lines;
    }

    private static String[] wrapLine(Font font, String line, int maxWidth) {
        int lineWidth = font.stringWidth(line);
        // A line exactly maxWidth wide still goes through wrapping.
        if (lineWidth < maxWidth) {
            return new String[]{line};
        } else {
            int textLength = line.length();
            int maxCharsPerLine = maxWidth / avgCharWidth;
            int end = maxCharsPerLine < textLength ? maxCharsPerLine : textLength;
            Vector result = new Vector();
            int start = 0;

            while (start < textLength) {
                int currentWidth;
                // A chunk that fits is taken whole only if it ends in a space or at the end of the
                // line; otherwise the break search below runs.
                if ((currentWidth = font.substringWidth(line, start, end - start)) < maxWidth) {
                    char lastChar = line.charAt(end - 1);
                    if (lastChar == ' ' || end == textLength) {
                        result.addElement(line.substring(start, end));
                        start = end;
                        if ((end += maxCharsPerLine) > textLength) {
                            end = textLength;
                        }
                        continue;
                    }
                } else {
                    // The chunk is shrunk in proportion to its overflow, so it keeps at least one
                    // character that fits.
                    end = start + (end - start) * maxWidth / currentWidth;
                }

                // Look back for a space that follows some text to break at
                boolean seenText = false;
                boolean foundBreak = false;

                // The case ' ' falls through to default, so the first character checked only sets
                // seenText. The break is therefore the rightmost space from start + 1 to end - 2,
                // and that space stays on the emitted line.
                for (int i = end - 1; i > start && !foundBreak; --i) {
                    switch (line.charAt(i)) {
                        case ' ':
                            if (seenText) {
                                result.addElement(line.substring(start, i + 1));
                                if ((end = (start = i + 1) + maxCharsPerLine) > textLength) {
                                    end = textLength;
                                }

                                foundBreak = true;
                                break;
                            }
                        default:
                            seenText = true;
                    }
                }

                if (!foundBreak) {
                    // When no space is found, the line is split hard at end, one character shorter
                    // if the chunk was measured too wide.
                    if (currentWidth > maxWidth) {
                        --end;
                    }

                    result.addElement(line.substring(start, end));
                    start = end;
                    if ((end = end + maxCharsPerLine) > textLength) {
                        end = textLength;
                    }
                }
            }

            String[] lines = new String[result.size()];

            for (int i = 0; i < lines.length; ++i) {
                lines[i] = (String) result.elementAt(i);
            }

            return lines;
        }
    }

    public static String[] wrapText(String text, int maxWidth) {
        return wrapText(font, text, maxWidth);
    }

    static String[] wrapText(Font font, String text, int maxWidth) {
        Vector allLines = new Vector();
        String[] lines = splitLines(text, '\n');

        int i;
        int len;
        for (len = lines.length, i = 0; i < len; ++i) {
            String rawLine;
            // Empty lines are kept as empty strings so that blank lines survive wrapping.
            if ((rawLine = lines[i]).length() > 0) {
                String[] wrapped = wrapLine(font, rawLine, maxWidth);
                int k = 0;

                for (int wrappedCount = wrapped.length; k < wrappedCount; ++k) {
                    allLines.addElement(wrapped[k]);
                }
            } else {
                allLines.addElement("");
            }
        }

        String[] result = new String[len = allLines.size()];

        for (i = 0; i < result.length; ++i) {
            result[i] = (String) allLines.elementAt(i);
        }

        return result;
    }
}
