final class ShowInviteListAction implements Action {
    private RoomChatScreen screen;

    ShowInviteListAction(RoomChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Replaces the content with the home window's buddy list, with its row actions cleared. It
     * installs Back and a Menu holding the invite item, and clears the fire-key command.
     */
    public final void execute() {
        screen.active = false;
        screen.clearItems();
        screen.inviteList = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, (ItemListPanel.panelHeight - 3) - WindowManager.bottomMargin, false);
        screen.inviteList = WindowManager.getInstance().homeWindow.homeBuddyList;
        screen.inviteList.rightAction = null;
        screen.inviteList.itemCommand = null;
        screen.addItem(screen.inviteList);
        screen.selectItem(screen.inviteList);
        screen.inviteList.rebuildRows();
        MenuItem inviteItem = new MenuItem(LocalizedStrings.getInvite(), new ConfirmInviteAction(screen));
        screen.menuCommand = null;
        screen.rightCommand = new MenuItem(LocalizedStrings.getBack(), new ReturnToChatViewAction(screen));
        screen.leftCommand = new MenuItem("Menu", new InviteMenuHandler(screen, inviteItem));
    }
}
