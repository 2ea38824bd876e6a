final class CancelAction implements Action {
    private ChatScreen2 app;

    CancelAction(ChatScreen2 app) {
        this.app = app;
    }

    /**
     * Only closes the current dialog on the given app.
     */
    public final void execute() {
        app.closeDialog();
    }
}
