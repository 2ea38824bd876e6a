final class ResetChatAction implements Action {
    private ChatScreen3 chatHolder;

    ResetChatAction(ChatScreen3 chatHolder) {
        this.chatHolder = chatHolder;
    }

    /**
     * Clears the line selection first, so ensureVisible works from an unselected state.
     */
    public final void execute() {
        this.chatHolder.textBox.selectedLine = null;
        this.chatHolder.textBox.lineSelected = false;
        this.chatHolder.textBox.selectionOffset = 0;
        this.chatHolder.ensureVisible();
    }
}
