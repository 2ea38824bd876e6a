final class ReturnToMenuAction
implements Action {
    ReturnToMenuAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        // busy is cleared before the exit confirmation is shown.
        ChatScreen2.getInstance().busy = false;
        ChatScreen2.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSureExit(), new ActionSequence(this));
    }
}
