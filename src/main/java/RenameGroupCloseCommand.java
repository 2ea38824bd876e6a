/**
 * Closes the rename form by removing its window from the window manager when run.
 */
final class RenameGroupCloseCommand implements Action {
    private final ItemListPanel form;

    RenameGroupCloseCommand(BuddyListScreen manager, ItemListPanel form) {
        this.form = form;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(form);
    }
}
