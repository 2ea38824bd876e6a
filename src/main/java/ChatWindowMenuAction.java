final class ChatWindowMenuAction implements Action {

    final BuddyChatScreen owner;
    private final int mode;
    private final MenuItem hideItem;
    private final MenuItem showItem;
    private final MenuItem profileItem;
    private final MenuItem statusItem;
    private final MenuItem friendsItem;
    private final MenuItem logoutItem;
    private final MenuItem settingsItem;
    private final MenuItem nickItem;
    private final MenuItem backItem;

    ChatWindowMenuAction(BuddyChatScreen owner, int mode, MenuItem hideItem,
            MenuItem showItem, MenuItem profileItem, MenuItem statusItem,
            MenuItem friendsItem, MenuItem logoutItem, MenuItem settingsItem,
            MenuItem nickItem, MenuItem backItem) {
        this.owner = owner;
        this.mode = mode;
        this.hideItem = hideItem;
        this.showItem = showItem;
        this.profileItem = profileItem;
        this.statusItem = statusItem;
        this.friendsItem = friendsItem;
        this.logoutItem = logoutItem;
        this.settingsItem = settingsItem;
        this.nickItem = nickItem;
        this.backItem = backItem;
    }

    public final void execute() {

        String s = (owner.avatarShown ? new StringBuffer(String
                .valueOf(LocalizedStrings.getHide())).append(
                        " Avatar").toString()
                : new StringBuffer(String.valueOf(LocalizedStrings.getShow()))
                        .append(" Avatar").toString());

        MenuItem avatarManagerItem = new MenuItem(
                s,
                new ToggleAvatarAction(this));

        owner.menuEntries.removeAllElements();
        if (mode == 0
                && WindowManager.getInstance().homeWindow.signedIn
                && !WindowManager.getInstance().homeWindow.homeBuddyList
                        .containsItem(owner.titleText)) {
            owner.menuEntries.addElement(hideItem);
        }
        if (mode == 1
                && WindowManager.getInstance().yahooWindow.ready
                && !WindowManager.getInstance().yahooWindow.yahooBuddyList
                        .containsItem(owner.titleText)) {
            owner.menuEntries.addElement(showItem);
        }
        owner.menuEntries.addElement(profileItem);
        owner.menuEntries.addElement(statusItem);
        owner.menuEntries.addElement(friendsItem);
        if (mode == 1) {
            owner.menuEntries.addElement(avatarManagerItem);
        }
        owner.menuEntries.addElement(logoutItem);
        owner.menuEntries.addElement(settingsItem);
        owner.menuEntries.addElement(nickItem);
        if (owner.app.serviceEntries != null) {
            MenuItem item = new MenuItem(LocalizedStrings.getTopGame() + ": " + owner.service.serviceTitle,
                    new OpenServiceOfferAction(this));
            owner.menuEntries.addElement(item);
        }
        owner.menuEntries.addElement(backItem);
        WindowManager.getInstance().showPopupMenu(owner.menuEntries, 0);
    }

}
