/**
 * Opens the Yahoo add-contact form prefilled with this chat's title nick, using service 1.
 */
final class AddYahooNickAction implements Action {

    private BuddyChatScreen owner;

    AddYahooNickAction(BuddyChatScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        WindowManager.getInstance().yahooWindow.yahooBuddyList
                .showAddContactForm(owner.titleText, 1, false);
    }
}
