import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Bold twin of TextUtil: system face, bold style, small size. Drawing, truncating and wrapping
 * run TextUtil's code with this font.
 */
public final class TextDraw {
    private static Font font = Font.getFont(0, 1, 8);

    public static int fontHeight() {
        return font.getHeight();
    }

    public static int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public static void drawText(Graphics g, String text, int x, int y, int alignment) {
        TextUtil.drawText(font, g, text, x, y, alignment);
    }

    public static String truncate(String text, int maxWidth) {
        return TextUtil.truncate(font, text, maxWidth);
    }

    public static String[] wrapText(String text, int maxWidth) {
        return TextUtil.wrapText(font, text, maxWidth);
    }
}
