/**
 * Sends a room list request through PacketSender, always with byte 0.
 */
final class RefreshRoomListAction implements Action {
    RefreshRoomListAction(RoomListMenuCommand menu) {}

    public final void execute() {
        PacketSender.sendRoomListRequest((byte) 0);
    }
}
