/*
 * Builds the add-contact form's popup menu each time it runs. The save entry is always first and
 * Close is always last. A Back entry goes between them only while the nick or group field reports
 * active, and it dismisses the popup through this command.
 */
import java.util.Vector;

final class AddContactMenuCommand implements Action {
    final BuddyListScreen owner;
    private final MenuItem saveCommand;
    private final TextInputWidget nickField;
    private final TextInputWidget groupField;
    private final boolean isRequestReply;
    private final ItemListPanel form;

    AddContactMenuCommand(BuddyListScreen owner, MenuItem saveCommand, TextInputWidget nickField, TextInputWidget groupField, boolean isRequestReply, ItemListPanel form) {
        this.owner = owner;
        this.saveCommand = saveCommand;
        this.nickField = nickField;
        this.groupField = groupField;
        this.isRequestReply = isRequestReply;
        this.form = form;
    }

    public final void execute() {
        Vector commands;
        (commands = new Vector()).addElement(saveCommand);
        if (nickField.isActive() || groupField.isActive()) {
            commands.addElement(new MenuItem(LocalizedStrings.getBack(), new DismissMenuAction(this)));
        }
        // Close gets the request-reply flag and both fields so that closing a reply form can send
        // the decline with the same nick and group.
        commands.addElement(new MenuItem(LocalizedStrings.getClose(), new CloseAddContactAction(this, isRequestReply, nickField, groupField, form)));
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
