final class CopyChatLineAction implements Action {
  private BuddyChatScreen screen;

  CopyChatLineAction(BuddyChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    String text;
    if (!(text = this.screen.messageView.currentText()).equals("")) {
      // Empty input leaves the pending text unchanged.
      WindowManager.clipboardText = text;
    }
  }
}
