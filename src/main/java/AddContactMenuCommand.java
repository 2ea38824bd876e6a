import java.util.Vector;

final class AddContactMenuCommand implements Action {
    final BuddyListScreen owner;
    private final MenuItem saveCommand;
    private final TextInputWidget firstField;
    private final TextInputWidget secondField;
    private final boolean isNew;
    private final ItemListPanel form;

    AddContactMenuCommand(BuddyListScreen owner, MenuItem saveCommand, TextInputWidget firstField, TextInputWidget secondField, boolean isNew, ItemListPanel form) {
        this.owner = owner;
        this.saveCommand = saveCommand;
        this.firstField = firstField;
        this.secondField = secondField;
        this.isNew = isNew;
        this.form = form;
    }

    public final void execute() {
        Vector commands;
        (commands = new Vector()).addElement(saveCommand);
        if (firstField.isActive() || secondField.isActive()) {
            commands.addElement(new MenuItem(LocalizedStrings.getBack(), new DismissMenuAction(this)));
        }
        commands.addElement(new MenuItem(LocalizedStrings.getClose(), new CloseAddContactAction(this, isNew, firstField, secondField, form)));
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
