/*
 * Non-interactive text label for a list panel. It is built disabled, takes its width from the
 * text's TextUtil width and consumes every key. When active it paints white text on a
 * header-colour bar; otherwise the text is dark. An empty label turns into a 1-pixel horizontal
 * rule drawn at half its height.
 */
import javax.microedition.lcdui.Graphics;

public final class LabelWidget extends ListItem {

    private String text;

    private LabelWidget(String text) {
        this.text = text;
        enabled = false;
    }

    // Label text with explicit position and height; the last argument is unused
    public LabelWidget(String text, int x, int y, int height, int centerWidth) {
        this(text);
        this.left = x;
        this.top = y;
        this.width = TextUtil.stringWidth(text);
        this.height = height;
    }

    // Label with automatic width
    public LabelWidget(String text, int x, int y, int height) {
        this(text, x, y, height, -1);
    }

    /**
     * Returns true for every key, so keys are swallowed with no effect.
     */
    public final boolean handleKey(int key) {
        return true;
    }

    public final void paintFocus(Graphics g) {
    }

    public final void paint(Graphics g) {
        if (isActive()) {
            g.setColor(ColorPalette.getHeaderColor());
            g.fillRect(left, top + 2, width + 1, height);
            g.setColor(0xFFFFFF);
        } else {
            g.setColor(0x3B3A75);
        }
        TextDraw.drawText(g, text, left + 2, top + 2, 0);
        if (text.length() == 0) { // empty text: draw a separator line
          g.setColor(ColorPalette.getBackgroundColor());
          // The rule ends 10 pixels short of the panel's right edge. For example, left 5 on a
          // 240-pixel panel gives a 225-pixel line.
          g.fillRect(left, top + (height >> 1), ItemListPanel.panelWidth - left -10, 1);
        }
    }

    public final void update() {
    }
}
