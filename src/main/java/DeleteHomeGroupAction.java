/**
 * Runs after confirmation: looks up the group id by the row's name, sends a group delete, stores
 * the name as the screen title, then shows please-wait.
 */
final class DeleteHomeGroupAction
implements Action {
    private ConfirmHomeDeleteAction owner;
    private final ItemRecord entry;

    DeleteHomeGroupAction(ConfirmHomeDeleteAction confirmAction, ItemRecord entry) {
        this.owner = confirmAction;
        this.entry = entry;
    }

    @Override
    public final void execute() {
        PacketSender.sendDeleteGroup(WindowManager.getInstance().findGroupId(this.entry.name));
        this.owner.screen.title = this.entry.name;
        WindowManager.instance.showWrappedMessage(LocalizedStrings.getPleaseWait());
    }
}
