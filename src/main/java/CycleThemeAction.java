/**
 * Advances Chat.themeIndex and wraps it past 4 back to 0, so 4 becomes 0, then shows the new index
 * in the selector.
 */
final class CycleThemeAction implements Action {
    private final SelectorWidget option;

    CycleThemeAction(TeamScreen owner, SelectorWidget option) {
        this.option = option;
    }

    public final void execute() {
        if (++Chat.themeIndex > 4) {
            Chat.themeIndex = 0;
        }

        this.option.selectedIndex = Chat.themeIndex;
    }
}
