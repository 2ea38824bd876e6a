final class YahooListMenuAction implements Action {

  final YahooLoginScreen screen;
  private final MenuItem topItem;
  private final MenuItem middleItem;
  private final MenuItem thirdItem;
  private final MenuItem conditionalItem;
  private final MenuItem bottomItem;

  YahooListMenuAction(YahooLoginScreen screen, MenuItem topItem, MenuItem middleItem, MenuItem thirdItem, MenuItem conditionalItem, MenuItem bottomItem) {
    this.screen = screen;
    this.topItem = topItem;
    this.middleItem = middleItem;
    this.thirdItem = thirdItem;
    this.conditionalItem = conditionalItem;
    this.bottomItem = bottomItem;
  }

  public final void execute() {
    // When compactView is true the label starts with getShow, otherwise with getHide, followed by "
    // nick offline".
    String label = this.screen.yahooBuddyList.hideOffline
        ? new StringBuffer(String.valueOf(LocalizedStrings.getShow())).append(" nick offline").toString()
        : new StringBuffer(String.valueOf(LocalizedStrings.getHide())).append(" nick offline").toString();

    MenuItem toggleItem = new MenuItem(label, new ToggleYahooOfflineNicksAction(this));

    // The list is cleared and rebuilt on every call, so the order is fixed: top, toggle, middle,
    // third, optional item, bottom.
    if (this.screen.yahooBuddyList.rows != null) {
      this.screen.yahooMenuItems.removeAllElements();
      this.screen.yahooMenuItems.addElement(this.topItem);
      this.screen.yahooMenuItems.addElement(toggleItem);
      this.screen.yahooMenuItems.addElement(this.middleItem);
      this.screen.yahooMenuItems.addElement(this.thirdItem);

      // The optional item is offered only while no window named by getChatRoom is open.
      if (!WindowManager.getInstance().hasWindowNamed(LocalizedStrings.getChatRoom())) {
        this.screen.yahooMenuItems.addElement(this.conditionalItem);
      }

      this.screen.yahooMenuItems.addElement(this.bottomItem);
      WindowManager.getInstance().showPopupMenu(this.screen.yahooMenuItems, 0);
    }
  }
}
