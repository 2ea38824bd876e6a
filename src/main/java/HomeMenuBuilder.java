/**
 * Rebuilds the team screen's main menu vector each time it runs and opens it as a popup at index
 * 0. The item set is fixed apart from two optional entries. The offline toggle is added only when
 * the buddy list has rows. The chat room item is added only while no window carries the chat room
 * name.
 */
final class HomeMenuBuilder implements Action {

    final TeamScreen owner;
    private final MenuItem addContactItem;
    private final MenuItem chatToItem;
    private final MenuItem statusItem;
    private final MenuItem makeFriendsItem;
    private final MenuItem chatRoomItem;
    private final MenuItem functionItem;

    HomeMenuBuilder(TeamScreen owner, MenuItem addContactItem, MenuItem chatToItem,
            MenuItem statusItem, MenuItem makeFriendsItem, MenuItem chatRoomItem, MenuItem functionItem) {
        this.owner = owner;
        this.addContactItem = addContactItem;
        this.chatToItem = chatToItem;
        this.statusItem = statusItem;
        this.makeFriendsItem = makeFriendsItem;
        this.chatRoomItem = chatRoomItem;
        this.functionItem = functionItem;
    }

    public final void execute() {

        // The label offers the opposite of the current state: Show while offline nicks are hidden,
        // Hide otherwise.
        String offlineLabel = owner.homeBuddyList.hideOffline ? (new StringBuffer(String
                .valueOf(LocalizedStrings.getShow())).append(" nick offline").toString()) : (new StringBuffer(String
                .valueOf(LocalizedStrings.getHide())).append(" nick offline").toString());

        MenuItem offlineItem = new MenuItem(
                offlineLabel, new ToggleHomeOfflineNicksAction(this));

        // With no rows list yet, the previous menu contents stay untouched and nothing is shown.
        if (owner.homeBuddyList.rows == null) {
            return;
        }
        // homeMenuItems belongs to the screen and is reused, so it is emptied before refilling;
        // otherwise entries would pile up across calls.
        owner.homeMenuItems.removeAllElements();

        owner.homeMenuItems.addElement(addContactItem);
        if (owner.homeBuddyList.rows.size() != 0) {
            owner.homeMenuItems.addElement(offlineItem);
        }
        owner.homeMenuItems.addElement(chatToItem);
        owner.homeMenuItems.addElement(statusItem);
        owner.homeMenuItems.addElement(makeFriendsItem);
        // Adding the chat room item only while no such window exists stops a second chat room
        // window from being opened through this menu.
        if (!WindowManager.getInstance().hasWindowNamed(LocalizedStrings.getChatRoom())) {
            owner.homeMenuItems.addElement(chatRoomItem);
        }
        owner.homeMenuItems.addElement(functionItem);
        WindowManager.instance.showPopupMenu(owner.homeMenuItems, 0);
    }
}
