final class NickMenuBuilder implements Action {

    final TeamScreen owner;
    private final MenuItem itemA;
    private final MenuItem itemB;
    private final MenuItem itemC;
    private final MenuItem itemD;
    private final MenuItem itemE;
    private final MenuItem itemF;

    NickMenuBuilder(TeamScreen owner, MenuItem itemA, MenuItem itemB,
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

        String keyString = owner.menuPanel.hideOffline ? (new StringBuffer(String
                .valueOf(LocalizedStrings.getShow())).append(" nick offline").toString()) : (new StringBuffer(String
                .valueOf(LocalizedStrings.getHide())).append(" nick offline").toString());

        MenuItem item = new MenuItem(
                keyString, new ToggleNickAction(this));

        if (owner.menuPanel.rows == null) {
            return;
        }
        owner.items3.removeAllElements();

        owner.items3.addElement(itemA);
        if (owner.menuPanel.rows.size() != 0) {
            owner.items3.addElement(item);
        }
        owner.items3.addElement(itemB);
        owner.items3.addElement(itemC);
        owner.items3.addElement(itemD);
        if (!ChatScreen2.getInstance().hasWindowNamed(LocalizedStrings.getChatRoom())) {
            owner.items3.addElement(itemE);
        }
        owner.items3.addElement(itemF);
        ChatScreen2.instance.showPopupMenu(owner.items3, 0);
    }
}
