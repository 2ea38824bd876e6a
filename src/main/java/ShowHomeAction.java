final class ShowHomeAction implements Action {
    ShowHomeAction(TeamScreen panel) {
    }

    public final void execute() {
        // Opens the emoticon picker on the shared WindowManager.
        WindowManager.getInstance().showSymbolPicker();
    }
}
