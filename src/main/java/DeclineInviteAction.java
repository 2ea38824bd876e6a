/**
 * Tells the server that the conference with the stored id is declined, then closes the handler
 * host's dialog.
 */
final class DeclineInviteAction implements Action {

    private PacketHandler owner;
    private final int conferenceId;

    DeclineInviteAction(PacketHandler owner, int conferenceId) {
        this.owner = owner;
        this.conferenceId = conferenceId;
    }

    public final void execute() {
        PacketSender.sendConferenceDecline(conferenceId);
        owner.host.closeDialog();
    }
}
