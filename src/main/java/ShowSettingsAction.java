final class ShowSettingsAction implements Action {

    ShowSettingsAction(AboutScreen owner) {
    }

    public final void execute() {
        WindowManager.getInstance().selectFirstWindow();
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().aboutWindow);
    }
}
