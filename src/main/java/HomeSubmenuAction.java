import java.util.Vector;

/**
 * Builds the context menu for the selected row of homeBuddyList. The items offered depend on the state
 * of that row.
 */
final class HomeSubmenuAction
implements Action {
    private TeamScreen screen;
    private final MenuItem deleteItem;
    private final MenuItem conferenceItem;
    private final MenuItem groupChatItem;
    private final MenuItem chatToAllItem;
    private final MenuItem moveContactItem;
    private final MenuItem renameGroupItem;
    private final MenuItem infoFormItem;
    private final MenuItem collapseGroupsItem;
    private final MenuItem blogItem;
    private final MenuItem servicesItem;

    HomeSubmenuAction(TeamScreen screen, MenuItem deleteItem, MenuItem conferenceItem, MenuItem groupChatItem, MenuItem chatToAllItem, MenuItem moveContactItem, MenuItem renameGroupItem, MenuItem infoFormItem, MenuItem collapseGroupsItem, MenuItem blogItem, MenuItem servicesItem) {
        this.screen = screen;
        this.deleteItem = deleteItem;
        this.conferenceItem = conferenceItem;
        this.groupChatItem = groupChatItem;
        this.chatToAllItem = chatToAllItem;
        this.moveContactItem = moveContactItem;
        this.renameGroupItem = renameGroupItem;
        this.infoFormItem = infoFormItem;
        this.collapseGroupsItem = collapseGroupsItem;
        this.blogItem = blogItem;
        this.servicesItem = servicesItem;
    }

    @Override
    public final void execute() {
        // When homeBuddyList has no rows, no menu is shown at all.
        if (this.screen.homeBuddyList.rows != null) {
            Vector items = new Vector();
            // Items are added in display order, so the order of these calls is the order on
            // screen.
            items.addElement(this.deleteItem);
            items.addElement(this.conferenceItem);
            // A row in state 1 gets groupChatItem and renameGroupItem. A row in state 0 gets
            // moveContactItem instead.
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 1) {
                items.addElement(this.groupChatItem);
            }
            items.addElement(this.chatToAllItem);
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 0) {
                items.addElement(this.moveContactItem);
            }
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 1) {
                items.addElement(this.renameGroupItem);
            }
            items.addElement(this.infoFormItem);
            items.addElement(this.collapseGroupsItem);
            // The blog item is offered only for a state-0 row whose matching item has a nonzero blogFlag.
            if (this.screen.homeBuddyList.rows != null && this.screen.homeBuddyList.getSelectedRow().rowKind == 0 && this.screen.homeBuddyList.findItem(this.screen.homeBuddyList.getSelectedRow().name).blogFlag != 0) {
                items.addElement(this.blogItem);
            }
            // The services item appears only while serviceEntries is set.
            if (WindowManager.getInstance().serviceEntries != null) {
                items.addElement(this.servicesItem);
            }
            WindowManager.getInstance().showListMenu(items);
            return;
        }
    }
}
