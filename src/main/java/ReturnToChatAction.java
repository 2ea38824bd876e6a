final class ReturnToChatAction implements Action {
  private ChatScreen screen;

  ReturnToChatAction(ChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Shows this chat's menu from the top entry.
    ChatScreen2.getInstance().showPopupMenu(ChatScreen.getMenuItems(this.screen), 0);
  }
}
