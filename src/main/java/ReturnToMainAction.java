final class ReturnToMainAction implements Action {
    ReturnToMainAction(SaveSettingsAction chatListScreen) {
    }

    /**
     * Closes the dialog and clears Chat's busy flag.
     */
    public final void execute() {
        WindowManager.getInstance().closeDialog();
        Chat.exitApp();
    }
}
