/**
 * Opens the nick color panel of RoomListScreen; the owner argument is not kept.
 */
final class MembersNickColorAction implements Action {

  MembersNickColorAction(RoomMembersMenuAction owner) {
  }

  public final void execute() {
    RoomListScreen.showNickColorPanel();
  }
}
