/**
 * Opens a popup built fresh from RoomChatScreen.getMenuItems for the held room screen each time it
 * runs.
 */
final class ShowMenuAction implements Action {
    private RoomChatScreen screen;

    ShowMenuAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        WindowManager.getInstance().showPopupMenu(RoomChatScreen.getMenuItems(screen), 0);
    }
}
