final class CloseErrorDialogAction implements Action {
    CloseErrorDialogAction(PacketHandler chatListScreen) {
    }

    /**
     * Uses the shared WindowManager, not the screen passed in.
     */
    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
