/*
 * Shows the stored commands as a popup menu from entry 0; the BuddyListScreen argument is not
 * kept.
 */
import java.util.Vector;

final class ShowMenuCommand implements Action {
    private final Vector commands;

    ShowMenuCommand(BuddyListScreen manager, Vector commands) {
        this.commands = commands;
    }

    public final void execute() {
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
