final class DismissMenuAction implements Action {
    DismissMenuAction(ActionMenuCommand menu) {}

    public final void execute() {
        ChatScreen2.getInstance().closeDialog();
    }
}
