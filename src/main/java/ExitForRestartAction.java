final class ExitForRestartAction implements Action {
    ExitForRestartAction(SaveSettingsAction chatListScreen) {
    }

    /**
     * Closes the dialog and clears Chat's busy flag.
     */
    public final void execute() {
        WindowManager.getInstance().closeDialog();
        Chat.exitApp();
    }
}
