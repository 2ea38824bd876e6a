final class RefreshListAction2 implements Action {
    private RequestScreen chat;

    RefreshListAction2(RequestScreen chat) {
        this.chat = chat;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        chat.host.closeDialog();
    }
}
