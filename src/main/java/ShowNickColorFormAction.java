final class ShowNickColorFormAction implements Action {
    ShowNickColorFormAction(RoomListMenuCommand command) {
    }

    /**
     * Opens the nick colour panel; the command argument is ignored.
     */
    public final void execute() {
        RoomListScreen.showNickColorPanel();
    }
}
