final class ActionSequence implements Action {

    ActionSequence(ReturnToMenuAction owner) {
    }

    public final void execute() {
        ChatScreen2.getInstance().removeHomeServiceWindows();
        ChatScreen2.getInstance().saveAll();
        ChatScreen2.getInstance().closeDialog();
    }
}
