final class AcceptInviteSafeAction implements Action {
    private PacketHandler chat;
    private final int messageId;
    private final String text;

    AcceptInviteSafeAction(PacketHandler chat, int messageId, String text) {
        this.chat = chat;
        this.messageId = messageId;
        this.text = text;
    }

    /**
     * Same steps as AcceptInviteAction, but an exception is only printed. Steps after the failure are
     * skipped, so the dialog may stay open.
     */
    public final void execute() {
        try {
            PacketSender.sendConferenceAccept(messageId);
            chat.host.closeDialog();
            chat.host.addConferenceWindow(messageId, text, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
