/**
 * Opens the shared symbol picker; the menu argument is ignored.
 */
final class StatusFormSymbolsAction implements Action {
    StatusFormSymbolsAction(StatusFormMenuAction menu) {}

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
