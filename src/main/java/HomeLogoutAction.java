/**
 * Clears the shared busy flag, then asks for exit confirmation, whose confirm step runs
 * ConfirmHomeLogoutAction.
 */
final class HomeLogoutAction
implements Action {
    HomeLogoutAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        WindowManager.getInstance().busy = false;
        WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSureExit(), new ConfirmHomeLogoutAction(this));
    }
}
