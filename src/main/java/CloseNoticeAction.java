final class CloseNoticeAction implements Action {
    private PacketHandler chat;

    CloseNoticeAction(PacketHandler chat) {
        this.chat = chat;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        chat.host.closeDialog();
    }
}
