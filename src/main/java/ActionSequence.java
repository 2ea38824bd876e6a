final class ActionSequence implements Action {

    ActionSequence(ReturnToMenuAction owner) {
    }

    public final void execute() {
        MainCanvas.getInstance().removeTypeDWindows();
        MainCanvas.getInstance().saveAll();
        MainCanvas.getInstance().closeDialog();
    }
}
