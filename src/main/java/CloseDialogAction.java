final class CloseDialogAction implements Action {
    private PacketHandler chat;

    CloseDialogAction(PacketHandler chat) {
        this.chat = chat;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        chat.host.closeDialog();
    }
}
