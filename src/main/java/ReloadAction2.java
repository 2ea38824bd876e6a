final class ReloadAction2 implements Action {
    private ScreenHolder owner;

    ReloadAction2(ScreenHolder owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.closeDialog();
        Chat.clearBusyFlag();
    }
}
