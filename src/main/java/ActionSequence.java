final class ActionSequence implements Action {

    ActionSequence(ReturnToMenuAction owner) {
    }

    public final void execute() {
        WindowManager.getInstance().removeHomeServiceWindows();
        WindowManager.getInstance().saveAll();
        WindowManager.getInstance().closeDialog();
    }
}
