import java.util.Vector;

final class StatusFormMenuAction implements Action {
    private final MenuItem headerItem;
    private final ItemListPanel contact;

    StatusFormMenuAction(BuddyListScreen screen, MenuItem headerItem, ItemListPanel contact) {
        this.headerItem = headerItem;
        this.contact = contact;
    }

    /**
     * Popup with the header item, Insert Symbols and Close. Close is bound to the contact panel
     * given at construction.
     */
    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(this.headerItem);
        menuItems.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new StatusFormSymbolsAction(this)));
        menuItems.addElement(new MenuItem(LocalizedStrings.getClose(), new StatusFormCloseAction(this, this.contact)));
        WindowManager.getInstance().showPopupMenu(menuItems, 0);
    }
}
