/**
 * Flips the Yahoo screen's mode selector between two choices by editing selectedIndex in place: 0
 * becomes 1, and 1 wraps back to 0.
 */
final class CycleYahooStatusAction implements Action {
    private YahooLoginScreen controller;

    CycleYahooStatusAction(YahooLoginScreen controller) {
        this.controller = controller;
    }

    /**
     * Toggles modeChoice between 0 and 1. Any value above 1 wraps to 0.
     */
    public final void execute() {
        this.controller.modeChoice.selectedIndex++;
        if (this.controller.modeChoice.selectedIndex > 1) {
            this.controller.modeChoice.selectedIndex = 0;
        }

    }
}
