final class AddYahooContactAction implements Action {
    private YahooLoginScreen controller;

    AddYahooContactAction(YahooLoginScreen controller) {
        this.controller = controller;
    }

    /**
     * Opens the Yahoo add-contact form with an empty nick each time it runs.
     */
    public final void execute() {
        this.controller.yahooBuddyList.showAddContactForm("", 1, false);
    }
}
