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
        if (ChatScreen2.getInstance().hasTypeDWindow(LocalizedStrings.getRegistration())) {
            ChatScreen2.getInstance().selectTypeDWindow(LocalizedStrings.getRegistration());
        } else {
            ChatScreen2.getInstance().smsSender = new LoginForm();
            ChatScreen2.getInstance().addWindow(ChatScreen2.getInstance().smsSender);
            ChatScreen2.getInstance().selectWindowObject(ChatScreen2.getInstance().smsSender);
        }
    }
}
