import java.util.Vector;

final class ShowMenuAction implements Action {
    private ChatScreen screen;

    ShowMenuAction(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * The menu is rebuilt from the screen on every run, so it reflects its current state.
     */
    public final void execute() {
        ChatScreen2 main = ChatScreen2.getInstance();
        Vector menuItems = ChatScreen.getMenuItems(screen);
        main.showPopupMenu(menuItems, 0);
    }
}
