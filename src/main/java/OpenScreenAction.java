final class OpenScreenAction implements Action {
    public OpenScreenAction(ConfirmMenuAction menuAction, ItemListPanel screen) {
        this.screen = screen;
    }

    /**
     * Closes the screen given at construction and sends nothing.
     */
    public final void execute() {
        WindowManager.getInstance().removeWindow(this.screen);
    }

    private final ItemListPanel screen;
}
