/**
 * Closes the shared WindowManager's current dialog; the owner argument is discarded.
 */
final class CloseYahooLoginDialogAction implements Action {

    CloseYahooLoginDialogAction(LoginAction owner) {
    }

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
