final class OpenTabAction
implements Action {
    OpenTabAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        // A new MainMenuScreen is built on every run, stored in notice, added, then selected.
        ChatScreen2.getInstance().infoForm = new MainMenuScreen();
        ChatScreen2.getInstance().addWindow(ChatScreen2.getInstance().infoForm);
        ChatScreen2.getInstance().selectWindowObject(ChatScreen2.getInstance().infoForm);
    }
}
