final class CollapseGroupsAction
implements Action {
    private TeamScreen screen;

    CollapseGroupsAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        // Selection is handled by homeBuddyList, and this action keeps no state.
        this.screen.homeBuddyList.collapseAllGroups();
    }
}
