final class ShowHomeAction implements Action {
    ShowHomeAction(TeamScreen panel) {
    }

    public final void execute() {
        // Opens the emoticon picker on the shared ChatScreen2.
        ChatScreen2.getInstance().showSymbolPicker();
    }
}
