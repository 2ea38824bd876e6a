// "Conference" entry of the home menu: opens the chat to the selected group row.
final class ShowRosterCommand implements Action {
  private TeamScreen screen;

  ShowRosterCommand(TeamScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    if (screen.menuPanel.rows.size() != 0 && screen.menuPanel.getSelectedRow().rowKind == 1) {
      ChatScreen2.getInstance().openGroupChat(
          screen.menuPanel.getSelectedRow().name, 0);
    }
  }
}
