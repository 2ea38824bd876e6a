final class OpenYahooGroupChatAction implements Action {
  private YahooLoginScreen screen;

  OpenYahooGroupChatAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Opens a window only when the list has entries, so getSelectedRow is never asked of an empty
    // list.
    if (screen.yahooBuddyList.rows.size() != 0) {
      WindowManager.getInstance().openGroupChat(
          screen.yahooBuddyList.getSelectedRow().name, 1);
    }
  }
}
