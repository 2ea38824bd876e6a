final class SetIndexAction implements Action {

    private TeamScreen owner;

    SetIndexAction(TeamScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        TeamScreen.selectedTeam = owner.teamChoice.selectedIndex == 0 ? 1 : 2;
    }
}
