final class DismissMenuAction implements Action {
    DismissMenuAction(ActionMenuCommand menu) {}

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
