import java.util.Vector;

final class ContactMenuAction implements Action {
  private YahooLoginScreen screen;
  private final MenuItem firstItem;
  private final MenuItem secondItem;
  private final MenuItem thirdItem;
  private final MenuItem fourthItem;
  private final MenuItem fifthItem;

  ContactMenuAction(YahooLoginScreen screen, MenuItem firstItem, MenuItem secondItem, MenuItem thirdItem, MenuItem fourthItem, MenuItem fifthItem) {
    this.screen = screen;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
  }

  public final void execute() {
    if (this.screen.yahooBuddyList.rows != null) {
      Vector items = new Vector();
      // The first item is offered only for a kind 0 entry in a non-empty list.
      if (this.screen.yahooBuddyList.rows.size() != 0
          && this.screen.yahooBuddyList.getSelectedRow().rowKind == 0) {
        items.addElement(this.firstItem);
      }

      // The second and fourth items are offered only for kind 1 entries. The third and fifth are
      // always present.
      if (this.screen.yahooBuddyList.getSelectedRow().rowKind == 1) {
        items.addElement(this.secondItem);
      }

      items.addElement(this.thirdItem);
      if (this.screen.yahooBuddyList.getSelectedRow().rowKind == 1) {
        items.addElement(this.fourthItem);
      }

      // Items are added in this order so the menu positions stay the same across kinds.
      items.addElement(this.fifthItem);
      WindowManager.getInstance().showListMenu(items);
    }
  }
}
