final class StopPlaybackAction
implements Action {
    private LogoutAction owner;

    StopPlaybackAction(LogoutAction logoutAction) {
        owner = logoutAction;
    }

    public final void execute() {
        // The dialog is closed first, then the owning screen logs out.
        WindowManager.getInstance().closeDialog();
        owner.screen.logOut();
    }
}
