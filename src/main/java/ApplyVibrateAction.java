/**
 * Sets TextInputWidget.vibrate to 1 when selector index 0 is chosen, otherwise 0; the panel is not
 * kept.
 */
final class ApplyVibrateAction implements Action {
    private final SelectorWidget selector;

    ApplyVibrateAction(TeamScreen panel, SelectorWidget selector) {
        this.selector = selector;
    }

    public final void execute() {
        TextInputWidget.vibrate = (selector.selectedIndex == 0 ? 1 : 0);
    }
}
