final class RefreshListAction2 implements Action {
    private PacketHandler chat;

    RefreshListAction2(PacketHandler chat) {
        this.chat = chat;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        chat.host.closeDialog();
    }
}
