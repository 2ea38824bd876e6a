final class RefreshListAction implements Action {
  private YahooLoginScreen screen;

  RefreshListAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Reloads the list contents in place.
    this.screen.yahooBuddyList.collapseAllGroups();
  }
}
