final class UrlNoticeOpener implements Action {
    private ChatScreen game;

    UrlNoticeOpener(ChatScreen game) {
        this.game = game;
    }

    public final void execute() {
        // Only a non-empty pending text is submitted through the toolbar.
        if (!ChatScreen2.clipboardText.equals(""))
            game.messageInput.insertSymbol(ChatScreen2.clipboardText);
    }
}
