final class ExitForRestartAction implements Action {
    ExitForRestartAction(SaveSettingsAction saveAction) {
    }

    /**
     * Closes the dialog and stops the main loop through Chat.exitApp.
     */
    public final void execute() {
        WindowManager.getInstance().closeDialog();
        Chat.exitApp();
    }
}
