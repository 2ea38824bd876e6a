final class LogoutAction implements Action {
  final YahooLoginScreen screen;

  LogoutAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // busy is cleared before the confirm dialog. Confirming runs ConfirmYahooLogoutAction.
    WindowManager.getInstance().busy = false;
    WindowManager.getInstance().showConfirmDialog(
        LocalizedStrings.getAreYouSureExit(), new ConfirmYahooLogoutAction(this));
  }
}
