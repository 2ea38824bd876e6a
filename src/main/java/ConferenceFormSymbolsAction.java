final class ConferenceFormSymbolsAction implements Action {
    ConferenceFormSymbolsAction(TeamScreen panel) {
    }

    public final void execute() {
        // Opens the emoticon picker on the shared WindowManager.
        WindowManager.getInstance().showSymbolPicker();
    }
}
