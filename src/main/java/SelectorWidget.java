/*
 * Option cycler drawn as a striped box with a rounded border. Each pointer release selects the
 * widget in its owner, advances selectedIndex with wraparound, then fires onChange. Keys are
 * consumed without changing the selection. Stripe colours come from the current theme's gradient
 * in ColorPalette.palettes, or from fixed green shades when focused and highlighted. An empty list
 * paints a placeholder instead of an item.
 */
import javax.microedition.lcdui.Graphics;

public final class SelectorWidget extends ListItem {

    private String[] items;     // the options to cycle through
    public int selectedIndex;   // currently active index
    private int countdown = 0;  // ticks until onChange fires
    public Action onChange;
    private boolean focused;
    private boolean highlighted = true; // false = always use the theme colors
    public int textColor = 0;    // text color; 0 also selects the TextUtil font

    public SelectorWidget(String[] items, int left, int top, int width, int height) {
        this.items = items;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Every key is reported as handled, and the selection stays where it is.
     */
    public final boolean handleKey(int key) {
        if (items.length == 0) return true;
        return true;
    }

    public final void onPointerReleased(int y) {
        if (items.length == 0) return;
        owner.selectItem(this);
        // Wraps around: with 3 items, index 2 becomes 0.
        selectedIndex++;
        if (selectedIndex >= items.length) selectedIndex = 0;
        if (onChange != null) {
            onChange.execute();
        }
    }

    public final void paint(Graphics g) {
        focused = isActive();

        // The theme gradient is picked by Chat.themeIndex, so it must be 0..4. This first fill
        // covers the whole box height in entry 0.
        g.setColor((focused && this.highlighted) ? 0xE9FCED : ColorPalette.palettes[Chat.themeIndex][0]);

        g.fillRect(left + 2, top + 2, width - 2, this.height);

        for (int i = 0; i < 8; i++) {
            g.setColor((focused && this.highlighted) ? 0xF5FEF7 : ColorPalette.palettes[Chat.themeIndex][1]);
        }
        // Seven 2-pixel stripes at offsets 2 to 14 use gradient entries 1 to 7. A box taller than
        // 16 shows the entry 0 fill below them.
        g.fillRect(left + 2, top + 2, width - 2, 2);
        g.setColor((focused && this.highlighted) ? 0xE3FBE7 : ColorPalette.palettes[Chat.themeIndex][2]);
        g.fillRect(left + 2, top + 4, width - 2, 2);
        g.setColor((focused && this.highlighted) ? 0xCEF8D6 : ColorPalette.palettes[Chat.themeIndex][3]);
        g.fillRect(left + 2, top + 6, width - 2, 2);
        g.setColor((focused && this.highlighted) ? 0xB6F5C2 : ColorPalette.palettes[Chat.themeIndex][4]);
        g.fillRect(left + 2, top + 8, width - 2, 2);
        g.setColor((focused && this.highlighted) ? 0xCBF8D3 : ColorPalette.palettes[Chat.themeIndex][5]);
        g.fillRect(left + 2, top + 10, width - 2, 2);
        g.setColor((focused && this.highlighted) ? 0xDBFAE1 : ColorPalette.palettes[Chat.themeIndex][6]);
        g.fillRect(left + 2, top + 12, width - 2, 2);
        g.setColor((focused && this.highlighted) ? 0xE9FCED : ColorPalette.palettes[Chat.themeIndex][7]);
        g.fillRect(left + 2, top + 14, width - 2, 2);
        // textColor also picks the font, so 0 draws black text with TextUtil and any other
        // value draws with TextDraw.
        g.setColor(textColor);
        // Text is drawn with anchor 1 (HCENTER), centred at width/2 + 2 and 4 pixels down. The
        // selected item is cut to width - 5.
        if (items.length == 0) {
            if (textColor == 0) {
                TextUtil.drawText(g, "(chưa có)", left + (width >> 1) + 2, top + 4, 1);
            } else {
                TextDraw.drawText(g, "(chưa có)", left + (width >> 1) + 2, top + 4, 1);
            }
        } else if (textColor == 0) {
            TextUtil.drawText(g, TextUtil.truncate(items[selectedIndex], width - 5), left + (width >> 1) + 2, top + 4, 1);
        } else {
            TextDraw.drawText(g, TextUtil.truncate(items[selectedIndex], width - 5), left + (width >> 1) + 2, top + 4, 1);
        }
        // Rounded border
        g.setColor((focused && this.highlighted) ? 0xB4E2B3 : ColorPalette.palettes[Chat.themeIndex][2]);
        g.fillRect(left + 1 + 2, top + 1, width - 4, 1);
        g.fillRect(left + 1 + 2, top + 1 + this.height, width - 4, 1);
        g.fillRect(left + 1, top + 1 + 2, 1, this.height - 3);
        g.fillRect(left + 1 + width - 1, top + 1 + 2, 1, this.height - 3);
        g.fillRect(left + 1 + 1, top + 1 + 1, 1, 1);
        g.fillRect(left + 1 + 1, top + 1 + this.height - 1, 1, 1);
        g.fillRect(left + 1 + width - 2, top + 1 + 1, 1, 1);
        g.fillRect(left + 1 + width - 2, top + 1 + this.height - 1, 1, 1);
    }

    public final void paintFocus(Graphics g) {
    }

    public final void update() {
        if (countdown > 0) {
            countdown--;
            // onChange fires once, on the tick where countdown falls from 1 to 0.
            if (countdown == 0 && onChange != null) {
                onChange.execute();
            }
        }
    }

    /**
     * Throws when items is empty, as index 0 does not exist.
     */
    public final String getSelectedItem() {
        return items[selectedIndex];
    }

    // Set the selected index to match a given value
    public final void selectItem(String value) {
        // The first equal item wins. selectedIndex is left unchanged when nothing matches, and a
        // null value matches nothing.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) {
                selectedIndex = i;
                return;
            }
        }
    }
}
