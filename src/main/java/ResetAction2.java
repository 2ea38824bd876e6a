final class ResetAction2 implements Action {
    /**
     * The owner argument is not kept; execute closes the current chat dialog.
     */
    ResetAction2(IpLoginAction owner) {
    }

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
