final class RefreshParentAction implements Action {
    private RoomChatScreen screen;

    RefreshParentAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Switches the given chat screen to view mode.
     */
    public final void execute() {
        screen.enterViewMode();
    }
}
