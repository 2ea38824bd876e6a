final class ChatMenuAction implements Action {
  private ChatScreen screen;

  ChatMenuAction(ChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Leaves the room and closes this chat screen.
    this.screen.leaveRoom();
  }
}
