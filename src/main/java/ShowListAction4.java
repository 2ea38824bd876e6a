final class ShowListAction4
implements Action {
    ShowListAction4(RoomChatScreen chatScreen) {
    }

    @Override
    public final void execute() {
        // Opens the color picker. The RoomChatScreen argument is not kept.
        WindowManager.getInstance().showSmileyPicker();
    }
}
