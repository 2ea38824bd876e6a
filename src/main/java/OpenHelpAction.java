final class OpenHelpAction implements Action {
  OpenHelpAction(RecentListMenuAction owner) {
  }

  public final void execute() {
    // owner is ignored. Confirming runs ClearRecentAction.
    ChatScreen2.getInstance().showConfirmDialog(
        LocalizedStrings.getSureConfirm(), new ClearRecentAction(this));
  }
}
