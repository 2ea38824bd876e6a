/**
 * Removes whichever window is active, then closes the shared dialog; the owner argument is not
 * kept.
 */
final class CloseRecentListAction implements Action {
  CloseRecentListAction(ConfirmCloseRecentAction owner) {
  }

  public final void execute() {
    WindowManager.getInstance().removeWindow(WindowManager.getInstance().getActiveWindow());
    WindowManager.getInstance().closeDialog();
  }
}
