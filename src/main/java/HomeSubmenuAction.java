import java.util.Vector;

/**
 * Builds the context menu for the selected row of menuPanel. The items offered depend on the state
 * of that row.
 */
final class HomeSubmenuAction
implements Action {
    private TeamScreen screen;
    private final MenuItem itemNew;
    private final MenuItem itemLogin;
    private final MenuItem itemOnline;
    private final MenuItem itemFriends;
    private final MenuItem itemOffline;
    private final MenuItem itemBusy;
    private final MenuItem itemSettings;
    private final MenuItem itemHelp;
    private final MenuItem itemDelete;
    private final MenuItem itemExtra;

    HomeSubmenuAction(TeamScreen screen, MenuItem menuItem, MenuItem menuItem2, MenuItem menuItem3, MenuItem menuItem4, MenuItem menuItem5, MenuItem menuItem6, MenuItem menuItem7, MenuItem menuItem8, MenuItem menuItem9, MenuItem menuItem10) {
        this.screen = screen;
        this.itemNew = menuItem;
        this.itemLogin = menuItem2;
        this.itemOnline = menuItem3;
        this.itemFriends = menuItem4;
        this.itemOffline = menuItem5;
        this.itemBusy = menuItem6;
        this.itemSettings = menuItem7;
        this.itemHelp = menuItem8;
        this.itemDelete = menuItem9;
        this.itemExtra = menuItem10;
    }

    @Override
    public final void execute() {
        // When menuPanel has no rows, no menu is shown at all.
        if (this.screen.homeBuddyList.rows != null) {
            Vector<MenuItem> vector = new Vector<MenuItem>();
            // Items are added in display order, so the order of these calls is the order on
            // screen.
            vector.addElement(this.itemNew);
            vector.addElement(this.itemLogin);
            // A row in state 1 gets itemOnline and itemBusy. A row in state 0 gets itemOffline
            // instead.
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 1) {
                vector.addElement(this.itemOnline);
            }
            vector.addElement(this.itemFriends);
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 0) {
                vector.addElement(this.itemOffline);
            }
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 1) {
                vector.addElement(this.itemBusy);
            }
            vector.addElement(this.itemSettings);
            vector.addElement(this.itemHelp);
            // Delete is offered only for a state-0 row whose matching item has nonzero flags.
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 0 && this.screen.homeBuddyList.findItem(this.screen.homeBuddyList.getSelectedRow().name).blogFlag != 0) {
                vector.addElement(this.itemDelete);
            }
            // The extra item appears only while phoneEntries is set.
            if (WindowManager.getInstance().serviceEntries != null) {
                vector.addElement(this.itemExtra);
            }
            WindowManager.getInstance().showListMenu(vector);
            return;
        }
    }
}
