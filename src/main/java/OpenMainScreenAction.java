final class OpenMainScreenAction implements Action {
    OpenMainScreenAction(TeamScreen owner) {
    }

    /**
     * Selects an existing About window if there is one. Otherwise it adds and selects the shared
     * contactStore window.
     */
    public final void execute() {
        if (ChatScreen2.getInstance().hasTypeDWindow(LocalizedStrings.getAbout())) {
            ChatScreen2.getInstance().selectTypeDWindow(LocalizedStrings.getAbout());
        } else {
            ChatScreen2.getInstance().addWindow(ChatScreen2.getInstance().contactStore);
            ChatScreen2.getInstance().selectWindowObject(ChatScreen2.getInstance().contactStore);
        }
    }
}
