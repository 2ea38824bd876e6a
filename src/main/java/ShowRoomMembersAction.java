/**
 * Narrows the stored room id to a byte, then sends a members request and message status 0 for it.
 * Afterwards shows please-wait and marks WindowManager busy.
 */
final class ShowRoomMembersAction
implements Action {
    private final int roomId;

    ShowRoomMembersAction(RoomChatScreen chatScreen, int roomId) {
        this.roomId = roomId;
    }

    @Override
    public final void execute() {
        PacketSender.sendRoomMembersRequest((byte)this.roomId);
        PacketSender.sendMessageStatus((byte)this.roomId, (byte)0);
        WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
        WindowManager.getInstance().busy = true;
    }
}
