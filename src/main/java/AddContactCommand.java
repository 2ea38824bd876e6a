/**
 * Checks the add-contact form, then sends either a reply to an incoming add request or a new
 * friend request. It then switches to the home or Yahoo window by type and closes the form. If the
 * nick or the group is empty after trimming, focus moves to that field and nothing is sent.
 */
final class AddContactCommand implements Action {
    private BuddyListScreen manager;
    private final TextInputWidget nickField;
    private final TextInputWidget groupField;
    private final ItemListPanel form;
    private final boolean isRequestReply;
    private final int type;

    AddContactCommand(BuddyListScreen manager, TextInputWidget nickField, TextInputWidget groupField, ItemListPanel form, boolean isRequestReply, int type) {
        this.manager = manager;
        this.nickField = nickField;
        this.groupField = groupField;
        this.form = form;
        this.isRequestReply = isRequestReply;
        this.type = type;
    }

    public final void execute() {
        // The friend request uses this trimmed, lowercased nick, but the reply path sends the raw
        // field text, including any spaces or capitals.
        String nick = nickField.getText().trim().toLowerCase();
        if (nick.equals("")) {
            form.selectItem(nickField);
            return;
        }
        String groupName;
        if ((groupName = groupField.getText().trim()).equals("")) {
            form.selectItem(groupField);
            return;
        }
        BuddyListModel model = manager.getModel();
        for (int i = model.entries.size() - 1; i >= 0; i--) {
            ContactGroup group;
            if ((group = (ContactGroup) model.entries.elementAt(i)).getName().toLowerCase().equals(groupName.toLowerCase())) {
                group.getName();
                break;
            }
        }
        // A reply accepts the pending request (true). A new request is followed by the please-wait
        // message while the server answers.
        if (isRequestReply) {
            PacketSender.sendAddRequestReply((byte) type, nickField.getText(), true, groupField.getText());
        } else {
            PacketSender.sendFriendRequest(nick, groupField.getText(), (byte) type);
            WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
        }
        // Type 0 returns to the home window and type 1 to the Yahoo window. Other types keep the
        // current selection, but the form is still removed.
        if (type == 0) {
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().homeWindow);
        } else if (type == 1) {
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().yahooWindow);
        }
        WindowManager.getInstance().removeWindow(form);
    }
}
