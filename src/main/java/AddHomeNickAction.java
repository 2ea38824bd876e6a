final class AddHomeNickAction implements Action {
  private BuddyChatScreen screen;

  AddHomeNickAction(BuddyChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Opens the home add-contact form for this chat's nick, passing service 0 and false.
    WindowManager.getInstance().homeWindow.homeBuddyList.showAddContactForm(this.screen.titleText, 0, false);
  }
}
