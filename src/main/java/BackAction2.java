final class BackAction2 implements Action {

    BackAction2(YahooLoginScreen owner) {
    }

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
