final class RenameYahooGroupAction implements Action {
  private YahooLoginScreen screen;

  RenameYahooGroupAction(YahooLoginScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // State 1 is set only when the selected entry is of kind 1. Other kinds are ignored.
    if (this.screen.yahooBuddyList.getSelectedRow().rowKind == 1) {
      this.screen.yahooBuddyList.showRenameGroupForm(1);
    }
  }
}
