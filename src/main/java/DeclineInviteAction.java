final class DeclineInviteAction implements Action {

    private PacketHandler owner;
    private final int id;

    DeclineInviteAction(PacketHandler owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    public final void execute() {
        PacketSender.sendConferenceDecline(id);
        owner.host.closeDialog();
    }
}
