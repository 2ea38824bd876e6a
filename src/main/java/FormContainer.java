/*
 * Keeps a panel's child items in its own list as well as the inherited item list, and tracks where
 * the next item should go. The constructor works out a content width clamped to [100, 180] and
 * centres it horizontally.
 */
import java.util.Vector;

public class FormContainer
extends ItemListPanel {
    public int offsetX = ItemListPanel.panelWidth - 30;
    public int nextItemTop;
    public int width;
    private Vector children = new Vector();

    public FormContainer() {
        // width is the panel width minus a margin, clamped to [100, 180], then centred
        offsetX = width = offsetX < 100 ? 100 : (offsetX > 180 ? 180 : offsetX);
        // Subtraction binds before the shift. For example, panelWidth 240 gives 210, clamped to
        // width 180, so offsetX is (240 - 180) >> 1 = 30.
        offsetX = ItemListPanel.panelWidth - width >> 1;
        nextItemTop = 5;
    }

    public final void addItem(ListItem item) {
        // Duplicates are ignored, so an item is never added twice to either list.
        if (children.contains(item)) {
            return;
        }
        item.owner = this;
        children.addElement(item);
        items.addElement(item);
        // The next item starts 10 pixels below this item's bottom edge.
        nextItemTop = item.top + item.height + 2 + 8;
    }

    public final void removeItem(ListItem item) {
        children.removeElement(item);
        super.removeItem(item);
    }
}
