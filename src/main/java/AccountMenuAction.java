import java.util.Vector;

final class AccountMenuAction implements Action {
    private MainScreen screen;

    AccountMenuAction(MainScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector commands;
        (commands = new Vector()).addElement(new Command(Texts.refreshList(), new RefreshListAction(this)));
        commands.addElement(new Command(Texts.editAccount(), new EditAccountAction(this)));
        commands.addElement(new Command(Texts.removeAccount(), new RemoveAccountAction(this)));
        Controller.getInstance().showMenu(commands, 0);
    }
}
