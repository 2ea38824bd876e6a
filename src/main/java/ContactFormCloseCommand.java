final class ContactFormCloseCommand implements Action {
    private final ItemListPanel form;

    ContactFormCloseCommand(BuddyListScreen manager, ItemListPanel form) {
        this.form = form;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(form);
    }
}
