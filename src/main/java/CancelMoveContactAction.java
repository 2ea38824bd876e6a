/**
 * Closes the move-contact form and selects the first window; only the form is stored.
 */
final class CancelMoveContactAction implements Action {

    private final ItemListPanel form;

    CancelMoveContactAction(TeamScreen owner, ItemListPanel form) {
        this.form = form;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(form);
        WindowManager.getInstance().selectFirstWindow();
    }
}
