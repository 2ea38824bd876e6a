final class CloseConferenceFormAction implements Action {
    private final ItemListPanel form;

    CloseConferenceFormAction(TeamScreen owner, ItemListPanel form) {
        this.form = form;
    }

    /**
     * Removes the form first, then switches to the home window.
     */
    public final void execute() {
        WindowManager.getInstance().removeWindow(form);
        WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().homeWindow);
    }
}
