final class ShowSmileyPickerAction
implements Action {
    ShowSmileyPickerAction(RoomChatScreen chatScreen) {
    }

    @Override
    public final void execute() {
        // Opens the smiley picker. The RoomChatScreen argument is not kept.
        WindowManager.getInstance().showSmileyPicker();
    }
}
