final class ReturnToMenuAction
implements Action {
    ReturnToMenuAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        // busy is cleared before the exit confirmation is shown.
        WindowManager.getInstance().busy = false;
        WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSureExit(), new ActionSequence(this));
    }
}
