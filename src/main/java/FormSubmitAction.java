final class FormSubmitAction implements Action {
    private MainMenuScreen owner;

    FormSubmitAction(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        boolean selected = false;
        MainMenuScreen owner = this.owner;
        short parseShort;
        try {
            // Any nonzero pending count is reduced to 1.
            if (ChatScreen2.pendingCount != 0) {
                ChatScreen2.pendingCount = 1;
            }
            // An empty or missing title or subtitle gets focus, and nothing is sent.
            if (owner.titleField.getText() == null || owner.titleField.getText().equals("")) {
                owner.selectItem(owner.titleField);
            } else if (owner.subtitleField.getText() == null || owner.subtitleField.getText().equals("")) {
                owner.selectItem(owner.subtitleField);
            } else {
                PacketSender.sendStartupInfo();
                // enabled is true only when the selected name-list item is "Nam".
                if (owner.nameList.getSelectedItem() == "Nam") {
                    selected = true;
                }
                owner.enabled = selected;
                owner.dirty = true;
                if (owner.subtitleField.getText() == "") {
                    parseShort = (short) 0;
                } else {
                    // A non-numeric subtitle throws here. The startup info has already been sent,
                    // and the catch prints the error and leaves the window open.
                    parseShort = Short.parseShort(owner.subtitleField.getText());
                }
                PacketSender.sendInfoChange(owner.dirty, owner.titleField.getText(), parseShort, owner.enabled, owner.fieldList.getSelectedItem(), (short) 0);
                ChatScreen2.getInstance().removeWindow(ChatScreen2.getInstance().infoForm);
                ChatScreen2.getInstance().selectFirstWindow();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
