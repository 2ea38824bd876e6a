final class ClearAction implements Action {
    private MainMenuCommand owner;

    ClearAction(MainMenuCommand mainMenuCommand) {
        this.owner = mainMenuCommand;
    }

    /**
     * Only calls JointRoomScreen.exitRoomList; the stored command is not used.
     */
    public final void execute() {
        JointRoomScreen.exitRoomList();
    }
}
