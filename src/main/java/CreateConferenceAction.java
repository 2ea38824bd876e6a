final class CreateConferenceAction implements Action {
    private final TextInputWidget nameField;
    private final ItemListPanel form;

    CreateConferenceAction(TeamScreen owner, TextInputWidget nameField, ItemListPanel form) {
        this.nameField = nameField;
        this.form = form;
    }

    /**
     * Sends the chat name and closes the form only when the text is non-null and not "";
     * otherwise the form stays open.
     */
    public final void execute() {
        if (nameField.getText() != null && !nameField.getText().equals("")) {
            PacketSender.sendCreateConference(nameField.getText());
            WindowManager.getInstance().removeWindow(form);
        }
    }
}
