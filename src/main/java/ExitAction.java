final class ExitAction implements Action {
    /**
     * The owner argument is not kept; execute only calls Chat.exitApp, which stops the main loop.
     */
    ExitAction(YahooLoginScreen owner) {
    }

    public final void execute() {
        Chat.exitApp();
    }
}
