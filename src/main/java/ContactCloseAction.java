final class ContactCloseAction implements Action {
    private final ItemListPanel form;

    ContactCloseAction(ContactMenuAction3 menu, ItemListPanel form) {
        this.form = form;
    }

    public final void execute() {
        WindowManager.getInstance().setSelectedIndex(1);
        WindowManager.getInstance().removeWindow(form);
    }
}
