import java.util.Vector;

final class ShowMenuAction implements Action {
    private final Vector commands;

    ShowMenuAction(ContactManager manager, Vector commands) {
        this.commands = commands;
    }

    public final void perform() {
        Controller.getInstance().showMenu(commands, 0);
    }
}
