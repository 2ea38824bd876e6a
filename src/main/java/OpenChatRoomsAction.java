/**
 * Sets WindowManager.currentUser to TeamScreen.lastScreenTag, sends a room list request with
 * argument 0, then shows a please-wait message.
 */
final class OpenChatRoomsAction
implements Action {
    OpenChatRoomsAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        WindowManager.currentUser = TeamScreen.lastScreenTag;
        PacketSender.sendRoomListRequest((byte)0);
        WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
    }
}
