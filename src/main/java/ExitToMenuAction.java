final class ExitToMenuAction implements Action {
    ExitToMenuAction(PacketHandler chatListScreen) {
    }

    /**
     * Uses the shared ChatScreen2, not the screen passed in.
     */
    public final void execute() {
        ChatScreen2.getInstance().closeDialog();
    }
}
