final class SelectActionHandler implements Action {

	private ChatScreen owner;

	SelectActionHandler(ChatScreen owner) {
		this.owner = owner;
	}

	/**
	 * Service type 0 opens a chat through homeWindow and type 1 through settings. Each shows its
	 * own not-logged-in message otherwise; other types do nothing.
	 */
	public final void execute() {
		if (owner.memberList.getSelectedRow().serviceId == 0x0) {
			if (ChatScreen2.getInstance().homeWindow.signedIn) {

				String name = owner.memberList.getSelectedRow().name;
				ChatScreen2.getInstance().homeWindow.homeBuddyList.showAddContactForm(name, 0x0, false);
			} else {
				ChatScreen2.getInstance().showWrappedMessage(LocalizedStrings.getNotLoggedInIma());
			}
		}

		if (owner.memberList.getSelectedRow().serviceId == 0x1) {

			if (ChatScreen2.getInstance().yahooWindow.ready) {
				String name = owner.memberList.getSelectedRow().name;
				ChatScreen2.getInstance().yahooWindow.yahooBuddyList.showAddContactForm(name, 0x1, false);
			} else {
				ChatScreen2.getInstance().showWrappedMessage(LocalizedStrings.getNotLoggedInYahoo());
			}
		}
	}
}
