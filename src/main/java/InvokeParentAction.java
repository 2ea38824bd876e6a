final class InvokeParentAction implements Action {
    private RoomChatScreen screen;

    InvokeParentAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Delegates to markRead on the screen given at construction.
     */
    public final void execute() {
        screen.leaveRoom();
    }
}
