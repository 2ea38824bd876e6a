final class ExitJointRoomAction implements Action {

  ExitJointRoomAction(JointRoomMenuAction owner) {
  }

  public final void execute() {
    // Opens the nick colour selection panel.
    RoomListScreen.showNickColorPanel();
  }
}
