/**
 * Copies the room chat box's current text into the static WindowManager.clipboardText. currentText
 * must not return null, since equals is called on its result.
 */
final class CopyChatTextAction
implements Action {
    private RoomChatScreen source;

    CopyChatTextAction(RoomChatScreen chatScreen) {
        this.source = chatScreen;
    }

    @Override
    public final void execute() {
        String text = this.source.chatBox.currentText();
        // Empty text leaves clipboardText unchanged.
        if (!text.equals("")) {
            WindowManager.clipboardText = text;
        }
    }
}
