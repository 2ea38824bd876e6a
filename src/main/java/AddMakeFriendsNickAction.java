final class AddMakeFriendsNickAction implements Action {

    private MakeFriendsScreen owner;

    AddMakeFriendsNickAction(MakeFriendsScreen owner) {
        this.owner = owner;
    }

    /**
     * Opens a chat named after the entry selected in the help screen's text view.
     */
    public final void execute() {
        WindowManager activity = WindowManager.getInstance();

        activity.homeWindow.homeBuddyList.showAddContactForm(owner.peopleList.getSelectedRow().name, 0, false);

    }
}
