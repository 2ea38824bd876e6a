import java.util.Vector;

final class ShowMenuCommand implements Action {
    private final Vector commands;

    ShowMenuCommand(BuddyListScreen manager, Vector commands) {
        this.commands = commands;
    }

    public final void execute() {
        ChatScreen2.getInstance().showPopupMenu(commands, 0);
    }
}
