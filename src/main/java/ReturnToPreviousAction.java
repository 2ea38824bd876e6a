/**
 * Action that removes whichever window the window manager reports as active.
 */
final class ReturnToPreviousAction implements Action {
    ReturnToPreviousAction(ImageScreen screen) {
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().getActiveWindow());
    }
}
