/*
 * Shows a popup menu holding the two menu items given at construction, in that order, each time it
 * executes; the owner screen is not stored.
 */
import java.util.Vector;

final class ShowTwoItemsAction implements Action {

    private final MenuItem first;
    private final MenuItem second;

    ShowTwoItemsAction(TeamScreen owner, MenuItem first, MenuItem second) {
        this.first = first;
        this.second = second;
    }

    public final void execute() {
        Vector commands = new Vector();
        commands.addElement(first);
        commands.addElement(second);
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
