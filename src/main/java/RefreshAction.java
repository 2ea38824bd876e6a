final class RefreshAction implements Action {
    RefreshAction(RoomChatScreen chatScreen) {
    }

    /**
     * Ignores the chat screen; always opens the RoomListScreen nick entry.
     */
    public final void execute() {
        RoomListScreen.showNickColorPanel();
    }
}
