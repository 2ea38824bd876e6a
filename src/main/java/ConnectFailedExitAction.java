final class ConnectFailedExitAction implements Action {
    private PacketHandler handler;

    ConnectFailedExitAction(PacketHandler handler) {
        this.handler = handler;
    }

    /**
     * Closes the host dialog and also stops the main loop through Chat.exitApp.
     */
    public final void execute() {
        handler.host.closeDialog();
        Chat.exitApp();
    }
}
