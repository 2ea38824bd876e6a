final class AddYahooContactAction implements Action {
    private YahooLoginScreen controller;

    AddYahooContactAction(YahooLoginScreen controller) {
        this.controller = controller;
    }

    /**
     * Empties the chat box text each time it runs.
     */
    public final void execute() {
        this.controller.yahooBuddyList.showAddContactForm("", 1, false);
    }
}
