final class AcceptInviteSafeAction implements Action {
    private PacketHandler handler;
    private final int conferenceId;
    private final String conferenceName;

    AcceptInviteSafeAction(PacketHandler handler, int conferenceId, String conferenceName) {
        this.handler = handler;
        this.conferenceId = conferenceId;
        this.conferenceName = conferenceName;
    }

    /**
     * Same steps as AcceptInviteAction, but an exception is only printed. Steps after the failure are
     * skipped, so the dialog may stay open.
     */
    public final void execute() {
        try {
            PacketSender.sendConferenceAccept(conferenceId);
            handler.host.closeDialog();
            handler.host.addConferenceWindow(conferenceId, conferenceName, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
