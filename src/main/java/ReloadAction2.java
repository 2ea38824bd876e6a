final class ReloadAction2 implements Action {
    private PacketHandler owner;

    ReloadAction2(PacketHandler owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.host.closeDialog();
        Chat.exitApp();
    }
}
