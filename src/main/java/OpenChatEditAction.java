final class OpenChatEditAction implements Action {
  private ChatScreen screen;

  OpenChatEditAction(ChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Acts on the selected row of the member field.
    this.screen.memberList.activateSelected();
  }
}
