final class ShowListAction4
implements Action {
    ShowListAction4(ChatScreen chatScreen) {
    }

    @Override
    public final void execute() {
        // Opens the color picker. The ChatScreen argument is not kept.
        ChatScreen2.getInstance().showSmileyPicker();
    }
}
