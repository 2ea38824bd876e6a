final class OpenProfileAction implements Action {
    private TeamScreen screen;

    OpenProfileAction(TeamScreen screen) {
        this.screen = screen;
    }

    /**
     * Reuses an existing Registration window. Otherwise it replaces smsSender with a new LoginForm
     * each time, then adds and selects it.
     */
    public final void execute() {
        if (WindowManager.getInstance().hasHomeServiceWindow(LocalizedStrings.getRegistration())) {
            WindowManager.getInstance().selectHomeServiceWindow(LocalizedStrings.getRegistration());
        } else {
            WindowManager.getInstance().registrationForm = new LoginForm();
            WindowManager.getInstance().addWindow(WindowManager.getInstance().registrationForm);
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().registrationForm);
        }
    }
}
