final class ExitAction implements Action {
    /**
     * The owner argument is not kept; execute only clears the busy flag.
     */
    ExitAction(YahooLoginScreen owner) {
    }

    public final void execute() {
        Chat.exitApp();
    }
}
