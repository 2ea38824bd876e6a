/**
 * Puts the room chat screen back into view mode through enterViewMode.
 */
final class ReturnToChatViewAction implements Action {
    private RoomChatScreen screen;

    ReturnToChatViewAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.enterViewMode();
    }
}
