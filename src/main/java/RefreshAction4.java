final class RefreshAction4 implements Action {

    RefreshAction4(HelpScreen owner) {
    }

    /**
     * Sends a dating request through PacketSender on every run.
     */
    public final void execute() {
        PacketSender.sendDatingRequest();
    }
}
