import java.util.Vector;

final class YahooLoginMenuAction implements Action {
    private YahooLoginScreen controller;
    private final Vector menuItems;
    private final MenuItem firstItem;
    private final MenuItem secondItem;
    private final MenuItem lastItem;

    YahooLoginMenuAction(YahooLoginScreen controller, Vector menuItems, MenuItem firstItem, MenuItem secondItem, MenuItem lastItem) {
        this.controller = controller;
        this.menuItems = menuItems;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.lastItem = lastItem;
    }

    /**
     * The shared vector is rebuilt on each open so entries never pile up. The middle item appears
     * only while the nick or password field is active.
     */
    public final void execute() {
        this.menuItems.removeAllElements();
        this.menuItems.addElement(this.firstItem);
        if (this.controller.nickField.isActive() || this.controller.passField.isActive()) {
            this.menuItems.addElement(this.secondItem);
        }

        this.menuItems.addElement(this.lastItem);
        WindowManager.getInstance().showPopupMenu(this.menuItems, 0);
    }
}
