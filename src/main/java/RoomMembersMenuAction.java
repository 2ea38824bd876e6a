/*
 * Builds the room member popup on each run. It lists Add Nick only when the selected member row is
 * kind 0, then always Update, Nick Color and Exit in that order.
 */
import java.util.Vector;

final class RoomMembersMenuAction implements Action {
  private RoomChatScreen screen;
  private final MenuItem addNickItem;
  private final MenuItem updateItem;
  private final MenuItem exitItem;

  RoomMembersMenuAction(RoomChatScreen screen, MenuItem addNickItem, MenuItem updateItem, MenuItem exitItem) {
    this.screen = screen;
    this.addNickItem = addNickItem;
    this.updateItem = updateItem;
    this.exitItem = exitItem;
  }

  public final void execute() {
    Vector items = new Vector();
    if (this.screen.memberList.getSelectedRow().rowKind == 0) {
      items.addElement(this.addNickItem);
    }

    items.addElement(this.updateItem);
    // A fresh Nick Color item, bound to this action, is created on every run. The other items are
    // the ones given at construction.
    items.addElement(new MenuItem(LocalizedStrings.getNickColor(), new MembersNickColorAction(this)));
    items.addElement(this.exitItem);
    WindowManager.getInstance().showPopupMenu(items, 0);
  }
}
