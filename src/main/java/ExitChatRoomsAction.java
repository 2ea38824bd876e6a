final class ExitChatRoomsAction implements Action {
    private RoomListMenuCommand owner;

    ExitChatRoomsAction(RoomListMenuCommand mainMenuCommand) {
        this.owner = mainMenuCommand;
    }

    /**
     * Only calls RoomListScreen.exitRoomList; the stored command is not used.
     */
    public final void execute() {
        RoomListScreen.exitRoomList();
    }
}
