final class OpenRoomAction implements Action {
  private YahooLoginScreen screen;

  OpenRoomAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // The current user is set from the nick field before the room list is requested.
    ChatScreen2.currentUser = this.screen.nickField.getText();
    PacketSender.sendRoomListRequest((byte) 0);
    ChatScreen2.getInstance().showWrappedMessage(
        LocalizedStrings.getPleaseWait());
  }
}
