final class CloseChatImageAction implements Action {
    private BuddyChatScreen chatHolder;

    CloseChatImageAction(BuddyChatScreen chatHolder) {
        this.chatHolder = chatHolder;
    }

    /**
     * Closes the opened image first, so ensureVisible works from the plain chat view.
     */
    public final void execute() {
        this.chatHolder.messageView.image = null;
        this.chatHolder.messageView.imageViewOpen = false;
        this.chatHolder.messageView.progressWidth = 0;
        this.chatHolder.restoreChatView();
    }
}
