final class ChatMenuAction implements Action {
  private RoomChatScreen screen;

  ChatMenuAction(RoomChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Leaves the room and closes this chat screen.
    this.screen.leaveRoom();
  }
}
