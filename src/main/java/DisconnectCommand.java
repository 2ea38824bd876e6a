/**
 * Sends TeamScreen.lastScreenTag through sendSms and saves all state, then clears
 * WindowManager.saveInProgress once saveAll returns.
 */
final class DisconnectCommand implements Action {
    private BuddyListScreen manager;

    DisconnectCommand(BuddyListScreen manager) {
        this.manager = manager;
    }

    public final void execute() {
        PacketSender.sendSms(TeamScreen.lastScreenTag);
        WindowManager.getInstance().saveAll();
        WindowManager.saveInProgress = false;
    }
}
