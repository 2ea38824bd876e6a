/**
 * Action that closes the current dialog through the WindowManager it holds.
 */
final class BackAction implements Action {
    private WindowManager app;

    BackAction(WindowManager app) {
        this.app = app;
    }

    public final void execute() {
        app.closeDialog();
    }
}
