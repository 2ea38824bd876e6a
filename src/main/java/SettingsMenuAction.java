/*
 * Opens the settings popup with two entries. OK saves the selectors' values through
 * SaveSettingsAction, and Close restores the stored values through LoadSettingsAction. Both paths
 * remove returnScreen and select the first window. Both actions are built on each execute from the
 * selectors given at construction.
 */
import java.util.Vector;

final class SettingsMenuAction implements Action {
    private final SelectorWidget languageSelector;
    private final SelectorWidget speedSelector;
    private final ItemListPanel returnScreen;

    SettingsMenuAction(TeamScreen panel, SelectorWidget languageSelector, SelectorWidget speedSelector, ItemListPanel returnScreen) {
        this.languageSelector = languageSelector;
        this.speedSelector = speedSelector;
        this.returnScreen = returnScreen;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem(LocalizedStrings.getOk(), new SaveSettingsAction(this, languageSelector, speedSelector, returnScreen)));
        menuItems.addElement(new MenuItem(LocalizedStrings.getClose(), new LoadSettingsAction(this, returnScreen)));
        WindowManager.getInstance().showPopupMenu(menuItems, 0);
    }
}
