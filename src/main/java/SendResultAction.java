final class SendResultAction implements Action {
    private SendMessageAction owner;

    SendResultAction(SendMessageAction owner) {
        this.owner = owner;
    }

    /**
     * Uses the name selected when confirmed. If sending throws, the confirm stays open.
     */
    public final void execute() {
        try {
            PacketSender.sendIdAndName(owner.owner.contactId, owner.owner.nameField.getSelectedRow().name);
            owner.owner.gameContext.closeDialog();
            owner.owner.nameField.rows.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
