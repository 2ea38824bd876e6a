final class CloseChatImageAction implements Action {
    private BuddyChatScreen chat;

    CloseChatImageAction(BuddyChatScreen chat) {
        this.chat = chat;
    }

    /**
     * Closes the opened image first, so restoreChatView works from the plain chat view.
     */
    public final void execute() {
        this.chat.messageView.image = null;
        this.chat.messageView.imageViewOpen = false;
        this.chat.messageView.progressWidth = 0;
        this.chat.restoreChatView();
    }
}
