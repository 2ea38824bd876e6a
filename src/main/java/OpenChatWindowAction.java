final class OpenChatWindowAction
implements Action {
    private final TextInputWidget trackData;
    private final int slot;

    OpenChatWindowAction(BuddyListScreen bl, TextInputWidget themeEntry, int index) {
        trackData = themeEntry;
        slot = index;
    }

    public final void execute() {
        // Without a name there is nothing to open, so the current window stays as it is.
        if (trackData.getText() == null || trackData.getText().length() == 0) {
            return;
        }
        // The active window is replaced rather than stacked: it is removed before the new one is
        // added and selected.
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().getActiveWindow());
        BuddyChatScreen cw = new BuddyChatScreen(trackData.getText(), -1, 0, -1, slot);
        WindowManager.getInstance().addWindow(cw);
        WindowManager.getInstance().selectWindowObject(cw);
    }
}
