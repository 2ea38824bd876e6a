final class AcceptInviteAction implements Action {
    private PacketHandler handler;
    private final int conferenceId;
    private final String conferenceName;

    AcceptInviteAction(PacketHandler handler, int conferenceId, String conferenceName) {
        this.handler = handler;
        this.conferenceId = conferenceId;
        this.conferenceName = conferenceName;
    }

    /**
     * Responds before closing the dialog and opening the conference window with the stored name;
     * exceptions reach the caller.
     */
    public final void execute() {
        PacketSender.sendConferenceAccept(conferenceId);
        handler.host.closeDialog();
        handler.host.addConferenceWindow(conferenceId, conferenceName, true);
    }
}
