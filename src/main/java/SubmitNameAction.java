/**
 *
 * Validates and submits the entered nickname.
 */
final class SubmitNameAction implements Action {
    
    private RegistrationForm owner;
    
    SubmitNameAction(RegistrationForm owner) {
        this.owner = owner;
    }
    
    /**
     * Whitespace-only input just refocuses the field, and trimmed text rejected by isAlphanumeric
     * shows the cannot-use-nick message. Only the remaining input reaches submitNick.
     */
    public final void execute() {
        if (this.owner.inputField.getText().trim().length() == 0) {
            this.owner.selectItem(this.owner.inputField);
            return;
        }
        if (!RegistrationForm.isAlphanumeric(this.owner.inputField.getText().trim())) {
            WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getCannotUseNick());
            return;
        }
        this.owner.submitNick();
    }
}
