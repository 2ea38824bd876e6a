/**
 * Sets the static YahooLoginScreen.loginMode to 1 when the owner's mode choice is at index 0, and
 * to 2 otherwise.
 */
final class SetYahooStatusAction implements Action {

    private YahooLoginScreen owner;

    SetYahooStatusAction(YahooLoginScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        YahooLoginScreen.loginMode = owner.modeChoice.selectedIndex == 0 ? 1 : 2;
    }
}
