final class OpenNickColorFormAction implements Action {
    OpenNickColorFormAction(RoomChatScreen chatScreen) {
    }

    /**
     * Ignores the chat screen; always opens the RoomListScreen nick colour panel.
     */
    public final void execute() {
        RoomListScreen.showNickColorPanel();
    }
}
