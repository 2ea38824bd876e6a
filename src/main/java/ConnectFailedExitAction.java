final class ConnectFailedExitAction implements Action {
    private PacketHandler chat;

    ConnectFailedExitAction(PacketHandler chat) {
        this.chat = chat;
    }

    /**
     * Closes the host dialog and also clears Chat's busy flag.
     */
    public final void execute() {
        chat.host.closeDialog();
        Chat.exitApp();
    }
}
