/**
 * If a Yahoo service window titled Status is open, selects it. Otherwise opens the Yahoo list's
 * status form with argument 1, YahooLoginScreen.loginMode and null.
 */
final class OpenYahooStatusAction implements Action {
  private YahooLoginScreen screen;

  OpenYahooStatusAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    if (WindowManager.getInstance().hasYahooServiceWindow(
        LocalizedStrings.getStatus())) {
      WindowManager.getInstance().selectYahooServiceWindow(
          LocalizedStrings.getStatus());
      return;
    }

    this.screen.yahooBuddyList.showStatusForm(
        1, YahooLoginScreen.loginMode, null);
  }
}
