final class ShowHomeAction2
implements Action {
    ShowHomeAction2(ChatScreen chatScreen) {
    }

    @Override
    public final void execute() {
        // Opens the emoticon picker. The ChatScreen argument is not kept.
        ChatScreen2.getInstance().showSymbolPicker();
    }
}
