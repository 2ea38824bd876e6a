import java.util.Vector;

final class MainMenuCommand implements Action {
    private RoomListScreen screen;

    MainMenuCommand(RoomListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector commands;
        (commands = new Vector()).addElement(new MenuItem(LocalizedStrings.getUpdate(), new RefreshRoomListAction(this)));
        commands.addElement(new MenuItem(LocalizedStrings.getNickColor(), new StartAction(this)));
        commands.addElement(new MenuItem(LocalizedStrings.getExit(), new ClearAction(this)));
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
