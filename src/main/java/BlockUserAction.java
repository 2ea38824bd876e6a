final class BlockUserAction implements Action {

    private ChatScreen3 owner;

    BlockUserAction(ChatScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChatScreen2.getInstance().yahooWindow.yahooBuddyList
                .showAddContactForm(owner.titleText, 1, false);
    }
}
