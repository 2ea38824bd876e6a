/**
 * Closes the handler host's dialog first, then ends the app through Chat.exitApp.
 */
final class DisconnectExitAction implements Action {
    private PacketHandler owner;

    DisconnectExitAction(PacketHandler owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.host.closeDialog();
        Chat.exitApp();
    }
}
