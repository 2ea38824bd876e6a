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
        if (ChatScreen2.getInstance().hasHomeServiceWindow(LocalizedStrings.getRegistration())) {
            ChatScreen2.getInstance().selectHomeServiceWindow(LocalizedStrings.getRegistration());
        } else {
            ChatScreen2.getInstance().registrationForm = new LoginForm();
            ChatScreen2.getInstance().addWindow(ChatScreen2.getInstance().registrationForm);
            ChatScreen2.getInstance().selectWindowObject(ChatScreen2.getInstance().registrationForm);
        }
    }
}
