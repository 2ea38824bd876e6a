final class DisconnectCommand implements Action {
    private BuddyListScreen manager;

    DisconnectCommand(BuddyListScreen manager) {
        this.manager = manager;
    }

    public final void execute() {
        PacketSender.sendSms(TeamScreen.lastScreenTag);
        ChatScreen2.getInstance().saveAll();
        ChatScreen2.saveInProgress = false;
    }
}
