/**
 * Activates the selected entry of the room screen's member list.
 */
final class OpenMemberChatAction implements Action {
  private RoomChatScreen screen;

  OpenMemberChatAction(RoomChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    this.screen.memberList.activateSelected();
  }
}
