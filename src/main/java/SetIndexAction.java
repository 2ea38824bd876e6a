final class SetIndexAction implements Action {

    private TeamScreen owner;

    SetIndexAction(TeamScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        TeamScreen.loginStatus = owner.statusChoice.selectedIndex == 0 ? 1 : 2;
    }
}
