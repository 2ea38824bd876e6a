final class OpenMainScreenAction implements Action {
    OpenMainScreenAction(TeamScreen owner) {
    }

    /**
     * Selects an existing About window if there is one. Otherwise it adds and selects the shared
     * contactStore window.
     */
    public final void execute() {
        if (ChatScreen2.getInstance().hasHomeServiceWindow(LocalizedStrings.getAbout())) {
            ChatScreen2.getInstance().selectHomeServiceWindow(LocalizedStrings.getAbout());
        } else {
            ChatScreen2.getInstance().addWindow(ChatScreen2.getInstance().aboutWindow);
            ChatScreen2.getInstance().selectWindowObject(ChatScreen2.getInstance().aboutWindow);
        }
    }
}
