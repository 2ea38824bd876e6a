final class CollapseYahooGroupsAction implements Action {
  private YahooLoginScreen screen;

  CollapseYahooGroupsAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Collapses every group of the Yahoo list in place.
    this.screen.yahooBuddyList.collapseAllGroups();
  }
}
