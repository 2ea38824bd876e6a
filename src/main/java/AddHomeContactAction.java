/**
 * Opens the home list's add-contact form with an empty nick, service 0 and false.
 */
final class AddHomeContactAction
implements Action {
    private TeamScreen screen;

    AddHomeContactAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        this.screen.homeBuddyList.showAddContactForm("", 0, false);
    }
}
