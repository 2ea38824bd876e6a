/**
 * Action that closes the dialog of the host held by the given packet handler.
 */
final class CloseDialogAction implements Action {
    private PacketHandler handler;

    CloseDialogAction(PacketHandler handler) {
        this.handler = handler;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        handler.host.closeDialog();
    }
}
