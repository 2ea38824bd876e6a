/**
 * When nameInput holds non-empty text, closes the active window and then adds and selects a new
 * BuddyChatScreen for that name and the stored slot. A null or empty name does nothing. The
 * BuddyListScreen argument is not kept.
 */
final class OpenChatWindowAction
implements Action {
    private final TextInputWidget nameInput;
    private final int slot;

    OpenChatWindowAction(BuddyListScreen screen, TextInputWidget nameInput, int slot) {
        this.nameInput = nameInput;
        this.slot = slot;
    }

    public final void execute() {
        if (nameInput.getText() == null || nameInput.getText().length() == 0) {
            return;
        }
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().getActiveWindow());
        BuddyChatScreen chatScreen = new BuddyChatScreen(nameInput.getText(), -1, 0, -1, slot);
        WindowManager.getInstance().addWindow(chatScreen);
        WindowManager.getInstance().selectWindowObject(chatScreen);
    }
}
