final class StartAction implements Action {
    StartAction(MainMenuCommand command) {
    }

    /**
     * Opens the nick entry screen; the command argument is ignored.
     */
    public final void execute() {
        RoomListScreen.showNickColorPanel();
    }
}
