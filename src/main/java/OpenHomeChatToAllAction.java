/**
 *
 * Opens the chat to all home contacts.
 */
final class OpenHomeChatToAllAction implements Action {
    
    private TeamScreen owner;
    
    OpenHomeChatToAllAction(TeamScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // openChatToAll(0) runs only when the home buddy list has rows, so an empty list leaves
        // the screen unchanged.
        if (this.owner.homeBuddyList.rows.size() != 0) {
            WindowManager.getInstance().openChatToAll(0);
            return;
        }
    }
}
