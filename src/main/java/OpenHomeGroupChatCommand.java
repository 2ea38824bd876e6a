// "Conference" entry of the home menu: opens the chat to the selected group row.
final class OpenHomeGroupChatCommand implements Action {
  private TeamScreen screen;

  OpenHomeGroupChatCommand(TeamScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    if (screen.homeBuddyList.rows.size() != 0 && screen.homeBuddyList.getSelectedRow().rowKind == 1) {
      WindowManager.getInstance().openGroupChat(
          screen.homeBuddyList.getSelectedRow().name, 0);
    }
  }
}
