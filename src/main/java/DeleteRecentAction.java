/**
 * Removes the selected entry from the owner's inbox screen and resets the selection to the first
 * entry. It closes the active window once the list is empty.
 */
final class DeleteRecentAction implements Action {
  private RecentListMenuAction owner;

  DeleteRecentAction(RecentListMenuAction owner) {
    this.owner = owner;
  }

  public final void execute() {
    this.owner.screen.entries.removeElementAt(this.owner.screen.selected);
    this.owner.screen.selected = 0;

    if (this.owner.screen.selected < 0) {
      this.owner.screen.selected = 0;
    }

    if (this.owner.screen.entries.size() == 0) {
      WindowManager.getInstance().removeWindow(WindowManager.getInstance().getActiveWindow());
    }
  }
}
