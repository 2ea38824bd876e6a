final class SaveContactAction implements Action {
    private ContactManager manager;
    private final TextField idField;
    private final TextField nameField;
    private final Screen form;
    private final boolean isNew;
    private final int type;

    SaveContactAction(ContactManager manager, TextField idField, TextField nameField, Screen form, boolean isNew, int type) {
        this.manager = manager;
        this.idField = idField;
        this.nameField = nameField;
        this.form = form;
        this.isNew = isNew;
        this.type = type;
    }

    public final void perform() {
        String id = idField.getText().trim().toLowerCase();
        String name;
        if ((name = nameField.getText().trim()).equals("")) {
            form.focus(nameField);
            return;
        }
        ContactList list = manager.getContacts();
        for (int i = list.contacts.size() - 1; i >= 0; i--) {
            Contact contact;
            if ((contact = (Contact) list.contacts.elementAt(i)).getName().toLowerCase().equals(name.toLowerCase())) {
                contact.getName();
                break;
            }
        }
        if (isNew) {
            Packets.addContact((byte) type, idField.getText(), true, nameField.getText());
        } else {
            Packets.renameContact(id, nameField.getText(), (byte) type);
            Controller.getInstance().showMessage(Texts.contactUpdated());
            Controller.getInstance().editing = false;
        }
        if (type == 0) {
            Controller.getInstance().showScreen(Controller.getInstance().primaryRoster);
        } else if (type == 1) {
            Controller.getInstance().showScreen(Controller.getInstance().secondaryRoster);
        }
        Controller.getInstance().removeScreen(form);
    }
}
