final class CollapseYahooGroupsAction implements Action {
  private YahooLoginScreen screen;

  CollapseYahooGroupsAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Reloads the list contents in place.
    this.screen.yahooBuddyList.collapseAllGroups();
  }
}
