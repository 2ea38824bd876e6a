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
            PacketSender.sendInvite(owner.owner.gameContext.roomName, owner.owner.nameField.getSelected().name);
            owner.owner.gameContext.closeConfirm();
            owner.owner.nameField.entries.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
