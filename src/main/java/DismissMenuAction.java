/**
 * Closes the window manager's current dialog and ignores the menu argument.
 */
final class DismissMenuAction implements Action {
    DismissMenuAction(AddContactMenuCommand menu) {}

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
