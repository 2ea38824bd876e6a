// "Exit" entry of a conference window (RoomChatScreen opened via room): leaves it and closes the tab.
final class LeaveChatAction implements Action {
    private RoomChatScreen screen;
    private final int contactId;

    LeaveChatAction(RoomChatScreen screen, boolean viaRoom, int contactId, String title) {
        this.screen = screen;
        this.contactId = contactId;
    }

    public final void execute() {
        PacketSender.sendLeaveConference(this.contactId);
        WindowManager.getInstance().removeWindow(this.screen);
        WindowManager.getInstance().selectFirstWindow();
    }
}
