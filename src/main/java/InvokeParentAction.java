final class InvokeParentAction implements Action {
    private ChatScreen screen;

    InvokeParentAction(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Delegates to markRead on the screen given at construction.
     */
    public final void execute() {
        screen.leaveRoom();
    }
}
