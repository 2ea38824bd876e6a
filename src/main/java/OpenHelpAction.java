final class OpenHelpAction implements Action {
  OpenHelpAction(RecentListMenuAction owner) {
  }

  public final void execute() {
    // owner is ignored. Confirming runs ClearRecentAction.
    WindowManager.getInstance().showConfirmDialog(
        LocalizedStrings.getSureConfirm(), new ClearRecentAction(this));
  }
}
