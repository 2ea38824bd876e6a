final class OpenRegistrationAction implements Action {
    private TeamScreen screen;

    OpenRegistrationAction(TeamScreen screen) {
        this.screen = screen;
    }

    /**
     * Reuses an existing Registration window. Otherwise it replaces registrationForm with a new RegistrationForm
     * each time, then adds and selects it.
     */
    public final void execute() {
        if (WindowManager.getInstance().hasHomeServiceWindow(LocalizedStrings.getRegistration())) {
            WindowManager.getInstance().selectHomeServiceWindow(LocalizedStrings.getRegistration());
        } else {
            WindowManager.getInstance().registrationForm = new RegistrationForm();
            WindowManager.getInstance().addWindow(WindowManager.getInstance().registrationForm);
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().registrationForm);
        }
    }
}
