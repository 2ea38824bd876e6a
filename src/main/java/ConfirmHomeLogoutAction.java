/**
 * Runs once the logout prompt is accepted: it removes the home service windows, saves all state,
 * and only then closes the prompt.
 */
final class ConfirmHomeLogoutAction implements Action {

    ConfirmHomeLogoutAction(HomeLogoutAction owner) {
    }

    public final void execute() {
        WindowManager.getInstance().removeHomeServiceWindows();
        WindowManager.getInstance().saveAll();
        WindowManager.getInstance().closeDialog();
    }
}
