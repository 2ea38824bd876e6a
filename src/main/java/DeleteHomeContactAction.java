/**
 * Runs after confirmation: sends a delete for the row's name with service 0, stores that name as
 * the screen title, then shows a please-wait message.
 */
final class DeleteHomeContactAction
implements Action {
    private ConfirmHomeDeleteAction owner;
    private final ItemRecord entry;

    DeleteHomeContactAction(ConfirmHomeDeleteAction confirmAction, ItemRecord entry) {
        this.owner = confirmAction;
        this.entry = entry;
    }

    @Override
    public final void execute() {
        PacketSender.sendDeleteContact(this.entry.name, (byte)0);
        this.owner.screen.title = this.entry.name;
        WindowManager.instance.showWrappedMessage(LocalizedStrings.getPleaseWait());
    }
}
