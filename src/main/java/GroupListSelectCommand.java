/**
 * Advances the group selector one step and wraps to 0 past the last registry entry (with 3
 * entries, 2 becomes 0), then runs the selector's onChange hook.
 */
final class GroupListSelectCommand implements Action {
    private BuddyListScreen manager;
    private final SelectorWidget selector;

    GroupListSelectCommand(BuddyListScreen manager, SelectorWidget selector) {
        this.manager = manager;
        this.selector = selector;
    }

    public final void execute() {
        selector.selectedIndex++;
        if (selector.selectedIndex > manager.registry.entries.size() - 1) {
            selector.selectedIndex = 0;
        }
        selector.onChange.execute();
    }
}
