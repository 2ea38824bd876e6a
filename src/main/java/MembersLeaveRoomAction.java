/**
 * Leaves the room by calling leaveRoom on the screen given at construction.
 */
final class MembersLeaveRoomAction implements Action {
  private RoomChatScreen screen;

  MembersLeaveRoomAction(RoomChatScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    this.screen.leaveRoom();
  }
}
