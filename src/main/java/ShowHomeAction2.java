final class ShowHomeAction2
implements Action {
    ShowHomeAction2(RoomChatScreen chatScreen) {
    }

    @Override
    public final void execute() {
        // Opens the emoticon picker. The RoomChatScreen argument is not kept.
        WindowManager.getInstance().showSymbolPicker();
    }
}
