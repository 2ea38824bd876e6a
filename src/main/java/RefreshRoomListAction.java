final class RefreshRoomListAction implements Action {
    RefreshRoomListAction(MainMenuCommand menu) {}

    public final void execute() {
        PacketSender.sendRoomListRequest((byte) 0);
    }
}
