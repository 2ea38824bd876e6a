final class RenameYahooGroupAction implements Action {
  private YahooLoginScreen screen;

  RenameYahooGroupAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // The rename form opens only when the selected row is a group (kind 1). Other kinds are ignored.
    if (this.screen.yahooBuddyList.getSelectedRow().rowKind == 1) {
      this.screen.yahooBuddyList.showRenameGroupForm(1);
    }
  }
}
