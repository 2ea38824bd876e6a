final class CopyChatTextAction
implements Action {
    private RoomChatScreen source;

    CopyChatTextAction(RoomChatScreen chatScreen) {
        this.source = chatScreen;
    }

    @Override
    public final void execute() {
        String string = this.source.chatBox.currentText();
        // Empty text leaves pendingText unchanged.
        if (!string.equals("")) {
            WindowManager.clipboardText = string;
        }
    }
}
