/**
 * Closes the current dialog through the window manager when run.
 */
final class RenameGroupBackCommand implements Action {
    RenameGroupBackCommand(BuddyListScreen manager) {}

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
