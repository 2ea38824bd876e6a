final class AcceptInviteAction implements Action {
    private PacketHandler chat;
    private final int messageId;
    private final String text;

    AcceptInviteAction(PacketHandler chat, int messageId, String text) {
        this.chat = chat;
        this.messageId = messageId;
        this.text = text;
    }

    /**
     * Responds before closing the dialog and opening the chat with the stored text; exceptions
     * reach the caller.
     */
    public final void execute() {
        PacketSender.sendConferenceAccept(messageId);
        chat.host.closeDialog();
        chat.host.addConferenceWindow(messageId, text, true);
    }
}
