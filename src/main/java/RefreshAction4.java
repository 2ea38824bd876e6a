final class RefreshAction4 implements Action {

    RefreshAction4(MakeFriendsScreen owner) {
    }

    /**
     * Sends a dating request through PacketSender on every run.
     */
    public final void execute() {
        PacketSender.sendDatingRequest();
    }
}
