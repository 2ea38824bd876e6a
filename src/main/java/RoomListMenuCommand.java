/*
 * Builds a new popup menu of update, nick colour and exit items on each execute, gives each item's
 * action this command, and shows the menu through the window manager.
 */
import java.util.Vector;

final class RoomListMenuCommand implements Action {
    private RoomListScreen screen;

    RoomListMenuCommand(RoomListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector commands;
        (commands = new Vector()).addElement(new MenuItem(LocalizedStrings.getUpdate(), new RefreshRoomListAction(this)));
        commands.addElement(new MenuItem(LocalizedStrings.getNickColor(), new ShowNickColorFormAction(this)));
        commands.addElement(new MenuItem(LocalizedStrings.getExit(), new ExitChatRoomsAction(this)));
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
