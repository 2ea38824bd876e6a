/**
 * Sends a blog request for the name on the home buddy list's selected row.
 */
final class RequestBlogAction
implements Action {
    private TeamScreen screen;

    RequestBlogAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        PacketSender.sendBlogRequest(this.screen.homeBuddyList.getSelectedRow().name);
    }
}
