final class ShowInviteListAction implements Action {
    private RoomChatScreen game;

    ShowInviteListAction(RoomChatScreen game) {
        this.game = game;
    }

    /**
     * Replaces the content with the home window's buddy list, with its row actions cleared. It
     * installs Back and a Menu holding the invite item, and clears the fire-key command.
     */
    public final void execute() {
        RoomChatScreen game = this.game;
        game.active = false;
        game.clearItems();
        game.inviteList = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, (ItemListPanel.panelHeight - 3) - WindowManager.bottomMargin, false);
        game.inviteList = WindowManager.getInstance().homeWindow.homeBuddyList;
        game.inviteList.rightAction = null;
        game.inviteList.itemCommand = null;
        game.addItem(game.inviteList);
        game.selectItem(game.inviteList);
        game.inviteList.rebuildRows();
        MenuItem inviteItem = new MenuItem(LocalizedStrings.getInvite(), new ConfirmInviteAction(game));
        game.menuCommand = null;
        game.rightCommand = new MenuItem(LocalizedStrings.getBack(), new ReturnToChatViewAction(game));
        game.leftCommand = new MenuItem("Menu", new InviteMenuHandler(game, inviteItem));
    }
}
