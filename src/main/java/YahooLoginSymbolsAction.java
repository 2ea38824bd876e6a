/**
 * Action that ignores its owner screen and has the shared window manager open the symbol picker.
 */
final class YahooLoginSymbolsAction implements Action {

    YahooLoginSymbolsAction(YahooLoginScreen owner) {
    }

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
