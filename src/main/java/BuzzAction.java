final class BuzzAction implements Action {
    private ChatScreen3 chat;
    private final int buzzType;

    BuzzAction(ChatScreen3 chat, int buzzType) {
        this.chat = chat;
        this.buzzType = buzzType;
    }

    /**
     * buzzType picks the local sender: 0 uses lastScreenTag, 1 the Yahoo login nick, anything else
     * the current user.
     */
    public final void execute() {
        if (buzzType == 0) {
            ChatListScreen messages = chat.messageView;
            messages.addMessage(TeamScreen.lastScreenTag, "BUZZ!", false, false, 0);
        } else if (buzzType == 1) {
            chat.messageView.addMessage(chat.app.yahooWindow.nickField.getText(), "BUZZ!", false, false, 0);
        } else {
            chat.messageView.addMessage(ChatScreen2.currentUser, "BUZZ!", false, false, 0);
        }
        // The same type goes out as a byte with the message, then the device vibrates if enabled.
        PacketSender.sendChatMessage(chat.titleText, "<DING>", (byte) buzzType);
        ChatScreen2.getInstance().vibrateIfEnabled();
    }
}
