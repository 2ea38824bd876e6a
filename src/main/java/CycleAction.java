final class CycleAction implements Action {

    private final TeamScreen owner;
    private final SelectorWidget index;

    CycleAction(TeamScreen owner, SelectorWidget index) {
        this.owner = owner;
        this.index = index;
    }

    public final void execute() {
        index.selectedIndex++;
        if (index.selectedIndex > owner.homeBuddyList.getItemNames().length - 1) {
            index.selectedIndex = 0;
        }
    }
}
