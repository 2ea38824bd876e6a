/**
 * If a Yahoo service window titled Chat To is open, selects it. Otherwise shows the Yahoo buddy
 * list's start-chat form with argument 1.
 */
final class OpenYahooChatToAction implements Action {
  private YahooLoginScreen screen;

  OpenYahooChatToAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    if (WindowManager.getInstance().hasYahooServiceWindow(
        LocalizedStrings.getChatTo())) {
      WindowManager.getInstance().selectYahooServiceWindow(
          LocalizedStrings.getChatTo());
      return;
    }

    this.screen.yahooBuddyList.showStartChatForm(1);
  }
}
