final class ScrollListAction implements Action {
    private PacketHandler chat;

    ScrollListAction(PacketHandler chat) {
        this.chat = chat;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        chat.host.closeDialog();
    }
}
