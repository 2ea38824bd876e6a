final class RefreshAction5
implements Action {
    private TeamScreen screen;

    RefreshAction5(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        // Selection is handled by menuPanel, and this action keeps no state.
        this.screen.homeBuddyList.collapseAllGroups();
    }
}
