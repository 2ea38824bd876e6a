final class AddMemberAsContactHandler implements Action {

	private RoomChatScreen owner;

	AddMemberAsContactHandler(RoomChatScreen owner) {
		this.owner = owner;
	}

	/**
	 * Service type 0 opens the add-contact form through homeWindow and type 1 through yahooWindow.
	 * Each shows its own not-logged-in message otherwise; other types do nothing.
	 */
	public final void execute() {
		if (owner.memberList.getSelectedRow().serviceId == 0x0) {
			if (WindowManager.getInstance().homeWindow.signedIn) {

				String name = owner.memberList.getSelectedRow().name;
				WindowManager.getInstance().homeWindow.homeBuddyList.showAddContactForm(name, 0x0, false);
			} else {
				WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getNotLoggedInIma());
			}
		}

		if (owner.memberList.getSelectedRow().serviceId == 0x1) {

			if (WindowManager.getInstance().yahooWindow.ready) {
				String name = owner.memberList.getSelectedRow().name;
				WindowManager.getInstance().yahooWindow.yahooBuddyList.showAddContactForm(name, 0x1, false);
			} else {
				WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getNotLoggedInYahoo());
			}
		}
	}
}
