final class ApproveNickAction
implements Action {
    private AddFriendAction owner;
    private final ItemRecord entry;

    ApproveNickAction(AddFriendAction addFriendAction, ItemRecord itemRecord) {
        this.owner = addFriendAction;
        this.entry = itemRecord;
    }

    @Override
    public final void execute() {
        // Sends type 12 with byte 0, records the name as the title, then shows progress.
        PacketSender.sendDeleteContact(this.entry.name, (byte)0);
        this.owner.screen.title = this.entry.name;
        WindowManager.instance.showWrappedMessage(LocalizedStrings.getPleaseWait());
    }
}
