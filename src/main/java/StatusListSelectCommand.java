/**
 * Advances the selector through indices 0, 1 and 2, wrapping back to 0 after 2, then runs its
 * onChange action.
 */
final class StatusListSelectCommand implements Action {
    private final SelectorWidget selector;

    StatusListSelectCommand(BuddyListScreen manager, SelectorWidget selector) {
        this.selector = selector;
    }

    public final void execute() {
        selector.selectedIndex++;
        if (selector.selectedIndex > 2) {
            selector.selectedIndex = 0;
        }
        selector.onChange.execute();
    }
}
