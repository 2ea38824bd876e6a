final class GroupChatSymbolsAction
implements Action {
    GroupChatSymbolsAction(RoomChatScreen chatScreen) {
    }

    @Override
    public final void execute() {
        // Opens the emoticon picker. The RoomChatScreen argument is not kept.
        WindowManager.getInstance().showSymbolPicker();
    }
}
