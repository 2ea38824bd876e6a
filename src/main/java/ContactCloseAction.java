final class ContactCloseAction implements Action {
    private final ItemListPanel form;

    ContactCloseAction(ContactMenuAction3 menu, ItemListPanel form) {
        this.form = form;
    }

    public final void execute() {
        ChatScreen2.getInstance().setSelectedIndex(1);
        ChatScreen2.getInstance().removeWindow(form);
    }
}
