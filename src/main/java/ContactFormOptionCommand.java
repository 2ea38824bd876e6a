final class ContactFormOptionCommand implements Action {
    ContactFormOptionCommand(BuddyListScreen manager) {}

    public final void execute() {
        ChatScreen2.getInstance().closeDialog();
    }
}
