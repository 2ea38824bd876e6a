final class ConnectFailedExitAction implements Action {
    private PacketHandler chat;

    ConnectFailedExitAction(PacketHandler chat) {
        this.chat = chat;
    }

    /**
     * Closes the host dialog and also stops the main loop through Chat.exitApp.
     */
    public final void execute() {
        chat.host.closeDialog();
        Chat.exitApp();
    }
}
