final class RenameHomeGroupAction
implements Action {
    private TeamScreen screen;

    RenameHomeGroupAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        // The rename form opens only for group rows (kind 1), and other rows do nothing.
        if (this.screen.homeBuddyList.getSelectedRow().rowKind == 1) {
            this.screen.homeBuddyList.showRenameGroupForm(0);
        }
    }
}
