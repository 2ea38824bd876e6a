/*
 * Builds the context menu for the selected row of the Yahoo screen's buddy list. It picks from
 * five prebuilt MenuItems by the selected row's rowKind and shows them with showListMenu. Nothing
 * is shown when the list's rows vector is null.
 */
import java.util.Vector;

final class ContactMenuAction implements Action {
  private YahooLoginScreen screen;
  private final MenuItem deleteItem;
  private final MenuItem groupChatItem;
  private final MenuItem chatToAllItem;
  private final MenuItem renameGroupItem;
  private final MenuItem collapseGroupsItem;

  ContactMenuAction(YahooLoginScreen screen, MenuItem deleteItem, MenuItem groupChatItem, MenuItem chatToAllItem, MenuItem renameGroupItem, MenuItem collapseGroupsItem) {
    this.screen = screen;
    this.deleteItem = deleteItem;
    this.groupChatItem = groupChatItem;
    this.chatToAllItem = chatToAllItem;
    this.renameGroupItem = renameGroupItem;
    this.collapseGroupsItem = collapseGroupsItem;
  }

  public final void execute() {
    if (this.screen.yahooBuddyList.rows != null) {
      Vector items = new Vector();
      // Delete is offered only for a kind 0 entry in a non-empty list.
      if (this.screen.yahooBuddyList.rows.size() != 0
          && this.screen.yahooBuddyList.getSelectedRow().rowKind == 0) {
        items.addElement(this.deleteItem);
      }

      // Group chat and rename are offered only for kind 1 entries. Chat-to-all and collapse are
      // always present.
      if (this.screen.yahooBuddyList.getSelectedRow().rowKind == 1) {
        items.addElement(this.groupChatItem);
      }

      items.addElement(this.chatToAllItem);
      if (this.screen.yahooBuddyList.getSelectedRow().rowKind == 1) {
        items.addElement(this.renameGroupItem);
      }

      items.addElement(this.collapseGroupsItem);
      // Items keep a fixed order: delete, group chat, chat-to-all, rename, collapse. A kind 0 row
      // gives delete, chat-to-all, collapse. A kind 1 row gives group chat, chat-to-all, rename,
      // collapse.
      WindowManager.getInstance().showListMenu(items);
    }
  }
}
