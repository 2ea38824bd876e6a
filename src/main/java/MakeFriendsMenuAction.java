/**
 *
 * Populates the menu items for the make-friends screen.
 */
final class MakeFriendsMenuAction implements Action {
    
    private MakeFriendsScreen owner;
    private final MenuItem addNickItem;
    private final MenuItem updateItem;
    private final MenuItem closeItem;
    
    MakeFriendsMenuAction(MakeFriendsScreen owner, MenuItem addNickItem, MenuItem updateItem, MenuItem closeItem) {
        this.owner = owner;
        this.addNickItem = addNickItem;
        this.updateItem = updateItem;
        this.closeItem = closeItem;
    }
    
    /**
     * The list is cleared first so entries do not pile up across calls. Add Nick appears only when
     * peopleList has entries and the selected one is not type 1; Update and Close always follow.
     */
    public final void execute() {
        this.owner.menuEntries.removeAllElements();
        if (this.owner.peopleList.rows != null && this.owner.peopleList.rows.size() != 0 && this.owner.peopleList.getSelectedRow().rowKind != 1) {
            this.owner.menuEntries.addElement(this.addNickItem);
        }
        this.owner.menuEntries.addElement(this.updateItem);
        this.owner.menuEntries.addElement(this.closeItem);
        WindowManager.getInstance().showPopupMenu(this.owner.menuEntries, 0);
    }
}
