final class FormSubmitAction implements Action {
    private InfoFormScreen owner;

    FormSubmitAction(InfoFormScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        boolean male = false;
        short birthYear;
        try {
            // Any nonzero pending count is reduced to 1.
            if (WindowManager.pendingCount != 0) {
                WindowManager.pendingCount = 1;
            }
            // An empty or missing full name or birth year gets focus, and nothing is sent.
            if (owner.fullNameField.getText() == null || owner.fullNameField.getText().equals("")) {
                owner.selectItem(owner.fullNameField);
            } else if (owner.birthYearField.getText() == null || owner.birthYearField.getText().equals("")) {
                owner.selectItem(owner.birthYearField);
            } else {
                PacketSender.sendStartupInfo();
                // male is true only when the selected gender item is "Nam".
                if (owner.genderChoice.getSelectedItem() == "Nam") {
                    male = true;
                }
                owner.isMale = male;
                owner.dirty = true;
                if (owner.birthYearField.getText() == "") {
                    birthYear = (short) 0;
                } else {
                    // A non-numeric birth year throws here. The startup info has already been sent,
                    // and the catch prints the error and leaves the window open.
                    birthYear = Short.parseShort(owner.birthYearField.getText());
                }
                PacketSender.sendInfoChange(owner.dirty, owner.fullNameField.getText(), birthYear, owner.isMale, owner.countryChoice.getSelectedItem(), (short) 0);
                WindowManager.getInstance().removeWindow(WindowManager.getInstance().infoForm);
                WindowManager.getInstance().selectFirstWindow();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
