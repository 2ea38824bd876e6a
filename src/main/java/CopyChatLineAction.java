/**
 * Copies the text currently shown in the buddy chat's message view into the static
 * WindowManager.clipboardText.
 */
final class CopyChatLineAction implements Action {
  private BuddyChatScreen screen;

  CopyChatLineAction(BuddyChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    String text;
    if (!(text = this.screen.messageView.currentText()).equals("")) {
      // Empty text leaves clipboardText unchanged.
      WindowManager.clipboardText = text;
    }
  }
}
