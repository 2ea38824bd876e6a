/**
 * Steps the selector's index forward on each execute and wraps it to 0 past the last home buddy
 * list name, so with 3 names index 2 becomes 0.
 */
final class CycleAction implements Action {

    private final TeamScreen owner;
    private final SelectorWidget selector;

    CycleAction(TeamScreen owner, SelectorWidget selector) {
        this.owner = owner;
        this.selector = selector;
    }

    public final void execute() {
        selector.selectedIndex++;
        if (selector.selectedIndex > owner.homeBuddyList.getItemNames().length - 1) {
            selector.selectedIndex = 0;
        }
    }
}
