final class ExitChatRoomsAction implements Action {
    private RoomListMenuCommand owner;

    ExitChatRoomsAction(RoomListMenuCommand command) {
        this.owner = command;
    }

    /**
     * Only calls RoomListScreen.exitRoomList; the stored command is not used.
     */
    public final void execute() {
        RoomListScreen.exitRoomList();
    }
}
