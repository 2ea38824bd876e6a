/*
 * Draws a string at (x, y) in the small italic system font, always anchored at its top-left
 * corner.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SmallTextDrawer {
   private static Font font = Font.getFont(0, 2, 8);

   public static void drawSmallText(Graphics g, String text, int x, int y, int alignment) {
      g.setFont(font);
      g.drawString(text, x, y, 20);
   }
}
