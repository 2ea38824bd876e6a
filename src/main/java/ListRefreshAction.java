final class ListRefreshAction implements Action {

    private BuddyChatScreen owner;

    ListRefreshAction(BuddyChatScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.app.removeWindow(owner.app.getActiveWindow());
    }
}
