/**
 * Removes the screen given at construction from the window manager; the menu action argument is
 * not kept.
 */
final class CloseNickColorFormAction implements Action {
    public CloseNickColorFormAction(NickColorMenuAction menuAction, ItemListPanel screen) {
        this.screen = screen;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(this.screen);
    }

    private final ItemListPanel screen;
}
