final class ScrollListAction implements Action {
    private RequestScreen chat;

    ScrollListAction(RequestScreen chat) {
        this.chat = chat;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        chat.host.closeDialog();
    }
}
