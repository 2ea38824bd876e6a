/**
 * Calls openChatToAll(1) only when the Yahoo buddy list has rows. An empty list does nothing.
 */
final class OpenYahooChatToAllAction implements Action {
  private YahooLoginScreen screen;

  OpenYahooChatToAllAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    if (this.screen.yahooBuddyList.rows.size() != 0) {
      WindowManager.getInstance().openChatToAll(1);
    }
  }
}
