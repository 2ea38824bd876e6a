final class ContactFormOptionCommand implements Action {
    ContactFormOptionCommand(BuddyListScreen manager) {}

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
