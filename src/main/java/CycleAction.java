final class CycleAction implements Action {

    private final SelectorWidget index;

    CycleAction(TeamScreen owner, SelectorWidget index) {
        this.index = index;
    }

    public final void execute() {
        index.selectedIndex++;
        if (index.selectedIndex > 1) {
            index.selectedIndex = 0;
        }
    }
}
