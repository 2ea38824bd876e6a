/**
 *
 * Populates the menu items for the help screen.
 */
final class MakeFriendsMenuAction implements Action {
    
    private MakeFriendsScreen owner;
    private final MenuItem firstCommand;
    private final MenuItem secondCommand;
    private final MenuItem thirdCommand;
    
    MakeFriendsMenuAction(MakeFriendsScreen owner, MenuItem firstCommand, MenuItem secondCommand, MenuItem thirdCommand) {
        this.owner = owner;
        this.firstCommand = firstCommand;
        this.secondCommand = secondCommand;
        this.thirdCommand = thirdCommand;
    }
    
    /**
     * The list is cleared first so entries do not pile up across calls. The first command appears
     * only when the text view has entries and the selected one is not type 1; the other two always
     * follow.
     */
    public final void execute() {
        this.owner.menuEntries.removeAllElements();
        if (this.owner.peopleList.rows != null && this.owner.peopleList.rows.size() != 0 && this.owner.peopleList.getSelectedRow().rowKind != 1) {
            this.owner.menuEntries.addElement(this.firstCommand);
        }
        this.owner.menuEntries.addElement(this.secondCommand);
        this.owner.menuEntries.addElement(this.thirdCommand);
        WindowManager.getInstance().showPopupMenu(this.owner.menuEntries, 0);
    }
}
