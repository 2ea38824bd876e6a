final class ClearAction implements Action {
    private MainMenuCommand owner;

    ClearAction(MainMenuCommand mainMenuCommand) {
        this.owner = mainMenuCommand;
    }

    /**
     * Only calls RoomListScreen.exitRoomList; the stored command is not used.
     */
    public final void execute() {
        RoomListScreen.exitRoomList();
    }
}
