final class FormSubmitAction implements Action {
    private InfoFormScreen owner;

    FormSubmitAction(InfoFormScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        boolean selected = false;
        InfoFormScreen owner = this.owner;
        short parseShort;
        try {
            // Any nonzero pending count is reduced to 1.
            if (WindowManager.pendingCount != 0) {
                WindowManager.pendingCount = 1;
            }
            // An empty or missing title or subtitle gets focus, and nothing is sent.
            if (owner.fullNameField.getText() == null || owner.fullNameField.getText().equals("")) {
                owner.selectItem(owner.fullNameField);
            } else if (owner.birthYearField.getText() == null || owner.birthYearField.getText().equals("")) {
                owner.selectItem(owner.birthYearField);
            } else {
                PacketSender.sendStartupInfo();
                // enabled is true only when the selected name-list item is "Nam".
                if (owner.genderChoice.getSelectedItem() == "Nam") {
                    selected = true;
                }
                owner.isMale = selected;
                owner.dirty = true;
                if (owner.birthYearField.getText() == "") {
                    parseShort = (short) 0;
                } else {
                    // A non-numeric subtitle throws here. The startup info has already been sent,
                    // and the catch prints the error and leaves the window open.
                    parseShort = Short.parseShort(owner.birthYearField.getText());
                }
                PacketSender.sendInfoChange(owner.dirty, owner.fullNameField.getText(), parseShort, owner.isMale, owner.countryChoice.getSelectedItem(), (short) 0);
                WindowManager.getInstance().removeWindow(WindowManager.getInstance().infoForm);
                WindowManager.getInstance().selectFirstWindow();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
