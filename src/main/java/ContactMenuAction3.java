import java.util.Vector;

final class ContactMenuAction3 implements Action {
    private final MenuItem headerItem;
    private final ItemListPanel contact;

    ContactMenuAction3(BuddyListScreen screen, MenuItem headerItem, ItemListPanel contact) {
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
        menuItems.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new ContactSymbolsAction(this)));
        menuItems.addElement(new MenuItem(LocalizedStrings.getClose(), new ContactCloseAction(this, this.contact)));
        WindowManager.getInstance().showPopupMenu(menuItems, 0);
    }
}
