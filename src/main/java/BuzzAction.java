/**
 * Sends a buzz in a buddy chat. It adds a local "BUZZ!" line under the sender that buzzType picks.
 * It then sends "<DING>" to the chat named by the screen's title, with buzzType as the type byte.
 * Finally it vibrates if enabled. The chat screen's message view and title are read at execute
 * time, not when the action is built.
 */
final class BuzzAction implements Action {
    private BuddyChatScreen chat;
    private final int buzzType;

    BuzzAction(BuddyChatScreen chat, int buzzType) {
        this.chat = chat;
        this.buzzType = buzzType;
    }

    /**
     * buzzType picks the local sender: 0 uses lastScreenTag, 1 the Yahoo login nick, anything else
     * the current user.
     */
    public final void execute() {
        if (buzzType == 0) {
            MessageListWidget messages = chat.messageView;
            messages.addMessage(TeamScreen.lastScreenTag, "BUZZ!", false, false, 0);
        } else if (buzzType == 1) {
            chat.messageView.addMessage(chat.app.yahooWindow.nickField.getText(), "BUZZ!", false, false, 0);
        } else {
            chat.messageView.addMessage(WindowManager.currentUser, "BUZZ!", false, false, 0);
        }
        PacketSender.sendChatMessage(chat.titleText, "<DING>", (byte) buzzType);
        WindowManager.getInstance().vibrateIfEnabled();
    }
}
