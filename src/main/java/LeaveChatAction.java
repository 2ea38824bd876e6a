// "Exit" entry of a conference window (ChatScreen opened via room): leaves it and closes the tab.
final class LeaveChatAction implements Action {
    private ChatScreen screen;
    private final int contactId;

    LeaveChatAction(ChatScreen screen, boolean viaRoom, int contactId, String title) {
        this.screen = screen;
        this.contactId = contactId;
    }

    public final void execute() {
        PacketSender.sendLeaveConference(this.contactId);
        ChatScreen2.getInstance().removeWindow(this.screen);
        ChatScreen2.getInstance().selectFirstWindow();
    }
}
