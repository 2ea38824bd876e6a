final class ListRefreshAction implements Action {

    private ChatScreen3 owner;

    ListRefreshAction(ChatScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.app.removeWindow(owner.app.getActiveWindow());
    }
}
