final class OpenHomeStatusAction
implements Action {
    private TeamScreen screen;

    OpenHomeStatusAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        // An existing window is reused. Otherwise the status form opens with loginStatus, which is
        // 1 or 2.
        if (WindowManager.getInstance().hasHomeServiceWindow(LocalizedStrings.getStatus())) {
            WindowManager.getInstance().selectHomeServiceWindow(LocalizedStrings.getStatus());
        } else {
            this.screen.homeBuddyList.showStatusForm(0, TeamScreen.loginStatus, null);
        }
    }
}
