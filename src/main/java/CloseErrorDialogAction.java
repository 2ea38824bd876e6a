final class CloseErrorDialogAction implements Action {
    CloseErrorDialogAction(PacketHandler handler) {
    }

    /**
     * Uses the shared WindowManager, not the handler passed in.
     */
    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
