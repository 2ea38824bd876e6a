final class OpenChatEditAction implements Action {
  private RoomChatScreen screen;

  OpenChatEditAction(RoomChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    // Acts on the selected row of the member field.
    this.screen.memberList.activateSelected();
  }
}
