/**
 * Keeps the packet handler so that execute can reach its host and close the host's dialog.
 */
final class CloseNoticeAction implements Action {
    private PacketHandler handler;

    CloseNoticeAction(PacketHandler handler) {
        this.handler = handler;
    }

    /**
     * Only closes the host's dialog.
     */
    public final void execute() {
        handler.host.closeDialog();
    }
}
