/**
 * Opens the window manager's symbol picker; the owning chat is not stored.
 */
final class ChatWindowSymbolsAction implements Action {

    ChatWindowSymbolsAction(BuddyChatScreen owner) {
    }

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
