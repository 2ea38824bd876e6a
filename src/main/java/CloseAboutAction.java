/**
 * Selects the first window, then removes the about window from the window manager.
 */
final class CloseAboutAction implements Action {

    CloseAboutAction(AboutScreen owner) {
    }

    public final void execute() {
        WindowManager.getInstance().selectFirstWindow();
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().aboutWindow);
    }
}
