final class PasteGroupChatTextAction implements Action {
    private RoomChatScreen game;

    PasteGroupChatTextAction(RoomChatScreen game) {
        this.game = game;
    }

    public final void execute() {
        // Only a non-empty pending text is submitted through the toolbar.
        if (!WindowManager.clipboardText.equals(""))
            game.messageInput.insertSymbol(WindowManager.clipboardText);
    }
}
