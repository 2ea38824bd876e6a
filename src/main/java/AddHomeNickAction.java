final class AddHomeNickAction implements Action {
  private BuddyChatScreen screen;

  AddHomeNickAction(BuddyChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Opens a window titled with this screen's title, passing flag 0 and false.
    WindowManager.getInstance().homeWindow.homeBuddyList.showAddContactForm(this.screen.titleText, 0, false);
  }
}
