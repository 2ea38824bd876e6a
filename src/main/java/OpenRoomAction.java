/**
 * Stores the nick field's text as the current user, requests the room list with argument 0 and
 * shows a please-wait message.
 */
final class OpenRoomAction implements Action {
  private YahooLoginScreen screen;

  OpenRoomAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    WindowManager.currentUser = this.screen.nickField.getText();
    PacketSender.sendRoomListRequest((byte) 0);
    WindowManager.getInstance().showWrappedMessage(
        LocalizedStrings.getPleaseWait());
  }
}
