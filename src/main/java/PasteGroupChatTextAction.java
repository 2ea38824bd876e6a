final class PasteGroupChatTextAction implements Action {
    private RoomChatScreen screen;

    PasteGroupChatTextAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Only a non-empty clipboard text is inserted into the message input.
        if (!WindowManager.clipboardText.equals(""))
            screen.messageInput.insertSymbol(WindowManager.clipboardText);
    }
}
