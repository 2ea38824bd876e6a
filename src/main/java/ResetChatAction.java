final class ResetChatAction implements Action {
    private ChatScreen3 chatHolder;

    ResetChatAction(ChatScreen3 chatHolder) {
        this.chatHolder = chatHolder;
    }

    /**
     * Closes the opened image first, so ensureVisible works from the plain chat view.
     */
    public final void execute() {
        this.chatHolder.textBox.image = null;
        this.chatHolder.textBox.hasFocus = false;
        this.chatHolder.textBox.scrollStart = 0;
        this.chatHolder.ensureVisible();
    }
}
