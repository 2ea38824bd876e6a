final class AddContactCommand implements Action {
    private BuddyListScreen manager;
    private final TextInputWidget idField;
    private final TextInputWidget nameField;
    private final ItemListPanel form;
    private final boolean isNew;
    private final int type;

    AddContactCommand(BuddyListScreen manager, TextInputWidget idField, TextInputWidget nameField, ItemListPanel form, boolean isNew, int type) {
        this.manager = manager;
        this.idField = idField;
        this.nameField = nameField;
        this.form = form;
        this.isNew = isNew;
        this.type = type;
    }

    public final void execute() {
        String id = idField.getText().trim().toLowerCase();
        if (id.equals("")) {
            form.selectItem(idField);
            return;
        }
        String name;
        if ((name = nameField.getText().trim()).equals("")) {
            form.selectItem(nameField);
            return;
        }
        BuddyListModel list = manager.getModel();
        for (int i = list.entries.size() - 1; i >= 0; i--) {
            ContactGroup contact;
            if ((contact = (ContactGroup) list.entries.elementAt(i)).getName().toLowerCase().equals(name.toLowerCase())) {
                contact.getName();
                break;
            }
        }
        if (isNew) {
            PacketSender.sendAddRequestReply((byte) type, idField.getText(), true, nameField.getText());
        } else {
            PacketSender.sendFriendRequest(id, nameField.getText(), (byte) type);
            WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
        }
        if (type == 0) {
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().homeWindow);
        } else if (type == 1) {
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().yahooWindow);
        }
        WindowManager.getInstance().removeWindow(form);
    }
}
