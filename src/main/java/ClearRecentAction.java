final class ClearRecentAction implements Action {
  ClearRecentAction(OpenHelpAction owner) {
  }

  public final void execute() {
    // Closes the active window first, then the dialog.
    ChatScreen2.getInstance().removeWindow(ChatScreen2.getInstance().getActiveWindow());
    ChatScreen2.getInstance().closeDialog();
  }
}
