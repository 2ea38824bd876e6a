final class ShowSettingsAction implements Action {

    ShowSettingsAction(AboutScreen owner) {
    }

    public final void execute() {
        ChatScreen2.getInstance().selectFirstWindow();
        ChatScreen2.getInstance().removeWindow(ChatScreen2.getInstance().aboutWindow);
    }
}
