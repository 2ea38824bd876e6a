/**
 * Removes the form screen, then selects window index 0 when mode is 0, otherwise index 1; the
 * command argument is not kept.
 */
final class CloseStartChatFormAction implements Action {
    private final ItemListPanel screen;
    private final int mode;

    CloseStartChatFormAction(ShowStartChatMenuCommand command, ItemListPanel screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(this.screen);
        WindowManager.getInstance().setSelectedIndex(this.mode == 0 ? 0 : 1);
    }
}
