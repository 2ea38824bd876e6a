import java.util.Vector;

final class ConfirmMenuAction implements Action {
    private final Screen form;
    private final int kind;

    ConfirmMenuAction(ContactManager manager, Screen form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    public final void perform() {
        Vector commands;
        (commands = new Vector()).addElement(new Command(Texts.cancel(), new ConfirmCancelAction(this)));
        commands.addElement(new Command(Texts.close(), new ConfirmAction(this, form, kind)));
        Controller.getInstance().showMenu(commands, 0);
    }
}
