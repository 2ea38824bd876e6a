final class SaveNickAction implements Action {
  private ChatScreen3 screen;

  SaveNickAction(ChatScreen3 screen) {
    this.screen = screen;
  }

  public final void execute() {
    String text;
    if (!(text = this.screen.messageView.currentText()).equals("")) {
      // Empty input leaves the pending text unchanged.
      ChatScreen2.clipboardText = text;
    }
  }
}
