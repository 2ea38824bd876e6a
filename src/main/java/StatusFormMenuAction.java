import java.util.Vector;

final class StatusFormMenuAction implements Action {
    private final MenuItem headerItem;
    private final ItemListPanel form;

    StatusFormMenuAction(BuddyListScreen screen, MenuItem headerItem, ItemListPanel form) {
        this.headerItem = headerItem;
        this.form = form;
    }

    /**
     * Popup with the header item, Insert Symbols and Close. Close is bound to the status form
     * given at construction.
     */
    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(this.headerItem);
        menuItems.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new StatusFormSymbolsAction(this)));
        menuItems.addElement(new MenuItem(LocalizedStrings.getClose(), new StatusFormCloseAction(this, this.form)));
        WindowManager.getInstance().showPopupMenu(menuItems, 0);
    }
}
