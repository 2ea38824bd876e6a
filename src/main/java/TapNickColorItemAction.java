/**
 * Imitates a tap one pixel inside the top-left corner of the panel's selected item by calling
 * handlePointerRelease.
 */
final class TapNickColorItemAction implements Action {
    private final ItemListPanel screen;

    TapNickColorItemAction(ItemListPanel screen) {
        this.screen = screen;
    }

    public final void execute() {
        ListItem listItem = (ListItem) this.screen.items.elementAt(this.screen.selectedIndex);
        this.screen.handlePointerRelease(listItem.left + 1, listItem.top + 1);
    }
}
