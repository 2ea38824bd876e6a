/**
 * Flips the team screen's status selector between its two choices. HomeLoginAction later reads
 * index 1 as status byte 1 and any other index as 0.
 */
final class CycleHomeStatusAction implements Action {
    private TeamScreen screen;

    CycleHomeStatusAction(TeamScreen screen) {
        this.screen = screen;
    }

    /**
     * Toggles statusChoice between 0 and 1, wrapping anything above 1 to 0.
     */
    public final void execute() {
        this.screen.statusChoice.selectedIndex++;
        if (this.screen.statusChoice.selectedIndex > 1) {
            this.screen.statusChoice.selectedIndex = 0;
        }

    }
}
