import java.util.Vector;

final class SaveMenuAction implements Action {
    final ContactManager manager;
    private final Command saveCommand;
    private final TextField firstField;
    private final TextField secondField;
    private final boolean isNew;
    private final Screen form;

    SaveMenuAction(ContactManager manager, Command saveCommand, TextField firstField, TextField secondField, boolean isNew, Screen form) {
        this.manager = manager;
        this.saveCommand = saveCommand;
        this.firstField = firstField;
        this.secondField = secondField;
        this.isNew = isNew;
        this.form = form;
    }

    public final void perform() {
        Vector commands;
        (commands = new Vector()).addElement(saveCommand);
        if (firstField.isModified() || secondField.isModified()) {
            commands.addElement(new Command(Texts.cancel(), new DismissMenuAction(this)));
        }
        commands.addElement(new Command(Texts.close(), new ExitFormAction(this, isNew, firstField, secondField, form)));
        Controller.getInstance().showMenu(commands, 0);
    }
}
