/*
 * Shows the menu of the nick colour panel as a popup of OK and Close, both bound to the same
 * panel.
 */
import java.util.Vector;

final class NickColorMenuAction implements Action {
    private final ItemListPanel screen;

    NickColorMenuAction(ItemListPanel screen) {
        this.screen = screen;
    }

    /**
     * Popup where OK sends and closes, while Close only closes the screen.
     */
    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(LocalizedStrings.getOk(), new ApplyNickColorAction(this, this.screen)));
        menuItems.addElement(new MenuItem(LocalizedStrings.getClose(), new CloseNickColorFormAction(this, this.screen)));
        // A fresh Vector is built on each run, so no item from an earlier popup carries over.
        WindowManager.getInstance().showPopupMenu(menuItems, 0);
    }
}
