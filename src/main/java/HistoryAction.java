final class HistoryAction implements Action {
  private ChatScreen3 screen;

  HistoryAction(ChatScreen3 screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Opens a window titled with this screen's title, passing flag 0 and false.
    ChatScreen2.getInstance().homeWindow.homeBuddyList.showAddContactForm(this.screen.titleText, 0, false);
  }
}
