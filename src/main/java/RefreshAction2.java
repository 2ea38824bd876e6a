final class RefreshAction2 implements Action {

    private ScreenHolder owner;
    private final int id;

    RefreshAction2(ScreenHolder owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    public final void execute() {
        PacketSender.sendIdCode(id);
        owner.screen.closeDialog();
    }
}
