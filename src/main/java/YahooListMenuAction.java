final class YahooListMenuAction implements Action {

  final YahooLoginScreen screen;
  private final MenuItem addContactItem;
  private final MenuItem chatToItem;
  private final MenuItem statusItem;
  private final MenuItem chatRoomItem;
  private final MenuItem functionItem;

  YahooListMenuAction(YahooLoginScreen screen, MenuItem addContactItem, MenuItem chatToItem, MenuItem statusItem, MenuItem chatRoomItem, MenuItem functionItem) {
    this.screen = screen;
    this.addContactItem = addContactItem;
    this.chatToItem = chatToItem;
    this.statusItem = statusItem;
    this.chatRoomItem = chatRoomItem;
    this.functionItem = functionItem;
  }

  public final void execute() {
    // When hideOffline is true the label starts with getShow, otherwise with getHide, followed by "
    // nick offline".
    String label = this.screen.yahooBuddyList.hideOffline
        ? new StringBuffer(String.valueOf(LocalizedStrings.getShow())).append(" nick offline").toString()
        : new StringBuffer(String.valueOf(LocalizedStrings.getHide())).append(" nick offline").toString();

    MenuItem toggleItem = new MenuItem(label, new ToggleYahooOfflineNicksAction(this));

    // The list is cleared and rebuilt on every call, so the order is fixed: add contact,
    // toggle, chat to, status, optional chat room item, function.
    if (this.screen.yahooBuddyList.rows != null) {
      this.screen.yahooMenuItems.removeAllElements();
      this.screen.yahooMenuItems.addElement(this.addContactItem);
      this.screen.yahooMenuItems.addElement(toggleItem);
      this.screen.yahooMenuItems.addElement(this.chatToItem);
      this.screen.yahooMenuItems.addElement(this.statusItem);

      // The chat room item is offered only while no window named by getChatRoom is open.
      if (!WindowManager.getInstance().hasWindowNamed(LocalizedStrings.getChatRoom())) {
        this.screen.yahooMenuItems.addElement(this.chatRoomItem);
      }

      this.screen.yahooMenuItems.addElement(this.functionItem);
      WindowManager.getInstance().showPopupMenu(this.screen.yahooMenuItems, 0);
    }
  }
}
