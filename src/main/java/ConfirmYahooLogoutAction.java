/**
 * Closes the confirmation dialog first, then logs out the screen held by the owning LogoutAction.
 */
final class ConfirmYahooLogoutAction
implements Action {
    private LogoutAction owner;

    ConfirmYahooLogoutAction(LogoutAction logoutAction) {
        owner = logoutAction;
    }

    public final void execute() {
        WindowManager.getInstance().closeDialog();
        owner.screen.logOut();
    }
}
