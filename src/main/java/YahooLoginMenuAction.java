import java.util.Vector;

final class YahooLoginMenuAction implements Action {
    private YahooLoginScreen screen;
    private final Vector menuItems;
    private final MenuItem loginItem;
    private final MenuItem symbolsItem;
    private final MenuItem exitItem;

    YahooLoginMenuAction(YahooLoginScreen screen, Vector menuItems, MenuItem loginItem, MenuItem symbolsItem, MenuItem exitItem) {
        this.screen = screen;
        this.menuItems = menuItems;
        this.loginItem = loginItem;
        this.symbolsItem = symbolsItem;
        this.exitItem = exitItem;
    }

    /**
     * The shared vector is rebuilt on each open so entries never pile up. The symbols item appears
     * only while the nick or password field is active.
     */
    public final void execute() {
        this.menuItems.removeAllElements();
        this.menuItems.addElement(this.loginItem);
        if (this.screen.nickField.isActive() || this.screen.passField.isActive()) {
            this.menuItems.addElement(this.symbolsItem);
        }

        this.menuItems.addElement(this.exitItem);
        WindowManager.getInstance().showPopupMenu(this.menuItems, 0);
    }
}
