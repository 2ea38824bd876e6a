final class RefreshAction implements Action {
    RefreshAction(ChatScreen chatScreen) {
    }

    /**
     * Ignores the chat screen; always opens the JointRoomScreen nick entry.
     */
    public final void execute() {
        JointRoomScreen.showNickColorPanel();
    }
}
