final class ReadNickAction
implements Action {
    private ChatScreen source;

    ReadNickAction(ChatScreen chatScreen) {
        this.source = chatScreen;
    }

    @Override
    public final void execute() {
        String string = this.source.chatBox.currentText();
        // Empty text leaves pendingText unchanged.
        if (!string.equals("")) {
            ChatScreen2.clipboardText = string;
        }
    }
}
