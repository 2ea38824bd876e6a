final class AddMakeFriendsNickAction implements Action {

    private MakeFriendsScreen owner;

    AddMakeFriendsNickAction(MakeFriendsScreen owner) {
        this.owner = owner;
    }

    /**
     * Opens the add-contact form for the nick selected in peopleList.
     */
    public final void execute() {
        WindowManager.getInstance().homeWindow.homeBuddyList.showAddContactForm(owner.peopleList.getSelectedRow().name, 0, false);

    }
}
