/**
 * Action that closes the current dialog through the WindowManager it holds.
 */
final class ReturnAction implements Action {
    private WindowManager app;

    ReturnAction(WindowManager app) {
        this.app = app;
    }

    public final void execute() {
        app.closeDialog();
    }
}
