final class RefreshParentAction implements Action {
    private ChatScreen screen;

    RefreshParentAction(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Switches the given chat screen to view mode.
     */
    public final void execute() {
        screen.enterViewMode();
    }
}
