/**
 * Selects window index 1, then removes the status form given at construction; the
 * StatusFormMenuAction argument is not kept.
 */
final class StatusFormCloseAction implements Action {
    private final ItemListPanel form;

    StatusFormCloseAction(StatusFormMenuAction menu, ItemListPanel form) {
        this.form = form;
    }

    public final void execute() {
        WindowManager.getInstance().setSelectedIndex(1);
        WindowManager.getInstance().removeWindow(form);
    }
}
