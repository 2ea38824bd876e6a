/*
 * Base for rows of ItemListPanel: subclasses supply paint, update and handleKey, and may override
 * the key-held and pointer hooks, which do nothing by default. left, top, width and height are in
 * the panel's content coordinates, before its scroll and topOffset apply, and they drive hit tests
 * and ensureVisible.
 */
import javax.microedition.lcdui.Graphics;

/**
 *
 * Base abstract class for items that can be displayed in the item list panel
 */
public abstract class ListItem {

    /**
     * enabled decides keyboard selection; acceptsPointer decides whether drag and release events reach
     * the item.
     */
    public boolean enabled;
    public boolean acceptsPointer;
    public int left;
    public int top;
    public int width;
    public int height;
    public ItemListPanel owner;
    public MenuItem rightAction;
    public MenuItem menuAction;

    public  ListItem() {
        this.enabled = true;
    }

    public  ListItem(final int left, final int top, final int width, final int height, final boolean memory) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.enabled = true;
    }

    public abstract void paint(final Graphics graphics);

    public abstract void update();

    /**
     * Returning true lets the panel run its own action for the slot, such as moving the selection.
     */
    public abstract boolean handleKey(final int keyCode);

    /**
     * Outlines the bounds; the panel calls it after paint for the selected item.
     */
    public void paintFocus(final Graphics graphics) {
        graphics.setColor(16711680);
        graphics.drawRect(this.left, this.top, this.width, this.height);
    }

    public void onKeyHeld(final int keySlot) {
    }

    public void onPointerReleased(final int localY) {
    }

    public final boolean isActive() {
        // False until addItem has set owner.
        if (this.owner == null) {
            return false;
        }
        return this.owner.isItemSelected(this);
    }

    public final void setBounds(final int left, final int top, final int width, final int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public void onPointerDragged(final int localX, final int localY) {
    }

    public void onPointerPressed(final int localX, final int localY) {
    }
}
