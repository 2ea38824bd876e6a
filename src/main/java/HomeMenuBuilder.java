final class HomeMenuBuilder implements Action {

    final TeamScreen owner;
    private final MenuItem itemA;
    private final MenuItem itemB;
    private final MenuItem itemC;
    private final MenuItem itemD;
    private final MenuItem itemE;
    private final MenuItem itemF;

    HomeMenuBuilder(TeamScreen owner, MenuItem itemA, MenuItem itemB,
            MenuItem itemC, MenuItem itemD, MenuItem itemE, MenuItem itemF) {
        this.owner = owner;
        this.itemA = itemA;
        this.itemB = itemB;
        this.itemC = itemC;
        this.itemD = itemD;
        this.itemE = itemE;
        this.itemF = itemF;
    }

    public final void execute() {

        String keyString = owner.homeBuddyList.hideOffline ? (new StringBuffer(String
                .valueOf(LocalizedStrings.getShow())).append(" nick offline").toString()) : (new StringBuffer(String
                .valueOf(LocalizedStrings.getHide())).append(" nick offline").toString());

        MenuItem item = new MenuItem(
                keyString, new ToggleHomeOfflineNicksAction(this));

        if (owner.homeBuddyList.rows == null) {
            return;
        }
        owner.homeMenuItems.removeAllElements();

        owner.homeMenuItems.addElement(itemA);
        if (owner.homeBuddyList.rows.size() != 0) {
            owner.homeMenuItems.addElement(item);
        }
        owner.homeMenuItems.addElement(itemB);
        owner.homeMenuItems.addElement(itemC);
        owner.homeMenuItems.addElement(itemD);
        if (!WindowManager.getInstance().hasWindowNamed(LocalizedStrings.getChatRoom())) {
            owner.homeMenuItems.addElement(itemE);
        }
        owner.homeMenuItems.addElement(itemF);
        WindowManager.instance.showPopupMenu(owner.homeMenuItems, 0);
    }
}
