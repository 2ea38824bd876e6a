/**
 * Sets the shared static loginStatus to 1 when the owner's status choice is at index 0, and to 2
 * otherwise.
 */
final class SetHomeStatusAction implements Action {

    private TeamScreen owner;

    SetHomeStatusAction(TeamScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        TeamScreen.loginStatus = owner.statusChoice.selectedIndex == 0 ? 1 : 2;
    }
}
