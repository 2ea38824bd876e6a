/**
 * Shows a popup menu built by RoomChatScreen.getMenuItems for this screen.
 */
final class ShowChatMenuAction implements Action {
  private RoomChatScreen screen;

  ShowChatMenuAction(RoomChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    WindowManager.getInstance().showPopupMenu(RoomChatScreen.getMenuItems(this.screen), 0);
  }
}
