/**
 * Shows a yes/no prompt with the localized sure-text; nothing is closed until the user confirms
 * it.
 */
final class ConfirmCloseRecentAction implements Action {
  ConfirmCloseRecentAction(RecentListMenuAction owner) {
  }

  public final void execute() {
    // owner is ignored. Confirming runs CloseRecentListAction.
    WindowManager.getInstance().showConfirmDialog(
        LocalizedStrings.getSureConfirm(), new CloseRecentListAction(this));
  }
}
