/**
 * Imitates a tap on the list's selected item: a pointer release one pixel inside its top-left
 * corner. The TeamScreen argument is not kept.
 */
final class TapSelectedItemAction implements Action {
    private final ItemListPanel list;

    TapSelectedItemAction(TeamScreen panel, ItemListPanel list) {
        this.list = list;
    }

    public final void execute() {
        ListItem item = (ListItem) list.items.elementAt(list.selectedIndex);
        list.handlePointerRelease(item.left + 1, item.top + 1);
    }
}
