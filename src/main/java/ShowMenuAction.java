import java.util.Vector;

final class ShowMenuAction implements Action {
    private RoomChatScreen screen;

    ShowMenuAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    /**
     * The menu is rebuilt from the screen on every run, so it reflects its current state.
     */
    public final void execute() {
        WindowManager main = WindowManager.getInstance();
        Vector menuItems = RoomChatScreen.getMenuItems(screen);
        main.showPopupMenu(menuItems, 0);
    }
}
