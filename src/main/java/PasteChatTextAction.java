/**
 * Replaces the owner's chat input text with the shared clipboard text, but only when that text is
 * non-empty.
 */
final class PasteChatTextAction implements Action {

    private BuddyChatScreen owner;

    PasteChatTextAction(BuddyChatScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (!WindowManager.clipboardText
                .equals("")) {
            owner.inputField.setText(WindowManager.clipboardText);
        }
    }
}
