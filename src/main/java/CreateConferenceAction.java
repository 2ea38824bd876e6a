final class CreateConferenceAction implements Action {
    private final TextInputWidget settings;
    private final ItemListPanel returnScreen;

    CreateConferenceAction(TeamScreen panel, TextInputWidget settings, ItemListPanel returnScreen) {
        this.settings = settings;
        this.returnScreen = returnScreen;
    }

    /**
     * Sends the chat name and closes the panel only when the text is non-null and not "";
     * otherwise the panel stays open.
     */
    public final void execute() {
        if (settings.getText() != null && !settings.getText().equals("")) {
            PacketSender.sendCreateConference(settings.getText());
            WindowManager.getInstance().removeWindow(returnScreen);
        }
    }
}
