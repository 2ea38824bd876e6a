/*
 * Rebuilds the login menu each time it opens and shows it as a popup. The Vector and the six items
 * are handed in once and reused; each run clears the list and adds the items again in a fixed
 * order, with Symbols inserted only when a text field is active.
 */
import java.util.Vector;

// Menu of the home login form (TeamScreen): the home twin of YahooLoginMenuAction.
final class OpenMenuAction implements Action {
    private TeamScreen screen;
    private final Vector menuItems;
    private final MenuItem loginItem;
    private final MenuItem symbolsItem;
    private final MenuItem registrationItem;
    private final MenuItem settingItem;
    private final MenuItem aboutItem;
    private final MenuItem exitItem;

    OpenMenuAction(TeamScreen screen, Vector menuItems, MenuItem loginItem, MenuItem symbolsItem, MenuItem registrationItem, MenuItem settingItem, MenuItem aboutItem, MenuItem exitItem) {
        this.screen = screen;
        this.menuItems = menuItems;
        this.loginItem = loginItem;
        this.symbolsItem = symbolsItem;
        this.registrationItem = registrationItem;
        this.settingItem = settingItem;
        this.aboutItem = aboutItem;
        this.exitItem = exitItem;
    }

    public final void execute() {
        // The shared Vector is cleared first, or the items would pile up again on every opening.
        this.menuItems.removeAllElements();
        this.menuItems.addElement(this.loginItem);
        // Symbols is offered only while the nick or password field is active, and it always sits
        // second, right after Login.
        if (this.screen.nickInput.isActive() || this.screen.passInput.isActive()) {
            this.menuItems.addElement(this.symbolsItem);
        }
        this.menuItems.addElement(this.registrationItem);
        this.menuItems.addElement(this.settingItem);
        this.menuItems.addElement(this.aboutItem);
        this.menuItems.addElement(this.exitItem);
        WindowManager.getInstance().showPopupMenu(this.menuItems, 0);
    }
}
