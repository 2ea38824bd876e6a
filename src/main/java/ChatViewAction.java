/**
 * Switches the room screen back to the chat view and sends message status 1 for its room id, cast
 * to a byte.
 */
final class ChatViewAction implements Action {
  private RoomChatScreen screen;

  ChatViewAction(RoomChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    this.screen.enterViewMode();
    PacketSender.sendMessageStatus((byte) this.screen.chatRoomId,
        (byte) 1);
  }
}
