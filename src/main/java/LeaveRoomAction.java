final class LeaveRoomAction implements Action {
    private RoomChatScreen screen;

    LeaveRoomAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Delegates to leaveRoom on the screen given at construction.
     */
    public final void execute() {
        screen.leaveRoom();
    }
}
