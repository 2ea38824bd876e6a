/**
 * Removes whichever window is currently active in the owning screen's app.
 */
final class CloseChatWindowAction implements Action {

    private BuddyChatScreen owner;

    CloseChatWindowAction(BuddyChatScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.app.removeWindow(owner.app.getActiveWindow());
    }
}
