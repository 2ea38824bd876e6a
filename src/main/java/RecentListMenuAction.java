/*
 * Opens a popup menu for the inbox screen. Delete appears only when there are entries, and Close
 * is always present and runs ConfirmCloseRecentAction. Both actions reach the screen through this
 * object's screen field.
 */
import java.util.Vector;

final class RecentListMenuAction implements Action {
  final InboxScreen screen;

  RecentListMenuAction(InboxScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    Vector items = new Vector();
    if (this.screen.entries.size() > 0) {
      items.addElement(new MenuItem(LocalizedStrings.getDelete(), new DeleteRecentAction(this)));
    }

    items
        .addElement(new MenuItem(LocalizedStrings.getClose(), new ConfirmCloseRecentAction(this)));
    WindowManager.getInstance().showPopupMenu(items, 0);
  }
}
