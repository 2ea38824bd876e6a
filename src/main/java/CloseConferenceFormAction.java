final class CloseConferenceFormAction implements Action {
    private final ItemListPanel panel;

    CloseConferenceFormAction(TeamScreen panel, ItemListPanel panel2) {
        this.panel = panel2;
    }

    /**
     * Removes the panel first, then switches to the home window.
     */
    public final void execute() {
        WindowManager.getInstance().removeWindow(panel);
        WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().homeWindow);
    }
}
