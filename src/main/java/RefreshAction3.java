final class RefreshAction3 implements Action {
    RefreshAction3(TeamScreen screen) {
    }

    /**
     * The screen argument is not kept; execute opens the emoticon picker.
     */
    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
