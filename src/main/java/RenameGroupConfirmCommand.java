/**
 * Submits a group rename: it checks the typed name, stores it on the buddy list screen, sends it
 * with the stored old name, then closes the form and selects index 0 or 1 by type.
 */
final class RenameGroupConfirmCommand implements Action {
    private BuddyListScreen manager;
    private final TextInputWidget field;
    private final int type;
    private final ItemListPanel form;

    RenameGroupConfirmCommand(BuddyListScreen manager, TextInputWidget field, int type, ItemListPanel form) {
        this.manager = manager;
        this.field = field;
        this.type = type;
        this.form = form;
    }

    public final void execute() {
        // Empty input shows a prompt and leaves the form open without sending.
        if (field.getText().equals("")) {
            WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getEnterGroupName());
            return;
        }
        manager.newGroupName = field.getText();
        PacketSender.sendRenameGroup((byte) type, manager.oldGroupName, manager.newGroupName);
        WindowManager.getInstance().removeWindow(form);
        WindowManager.getInstance().setSelectedIndex(type == 0 ? 0 : 1);
    }
}
