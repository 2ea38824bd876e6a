/**
 * Opens the shared emoticon picker; the screen argument is not kept.
 */
final class HomeLoginSymbolsAction implements Action {
    HomeLoginSymbolsAction(TeamScreen screen) {
    }

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
