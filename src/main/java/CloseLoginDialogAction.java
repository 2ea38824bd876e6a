/**
 * Closes the shared dialog; the login action argument is not kept.
 */
final class CloseLoginDialogAction implements Action {
    CloseLoginDialogAction(HomeLoginAction owner) {
    }

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
