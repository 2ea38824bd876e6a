/**
 * If a home-service window titled with the Chat To string is open, selects it. Otherwise asks the
 * home buddy list to show its start-chat form with argument 0.
 */
final class OpenHomeChatToAction
implements Action {
    private TeamScreen screen;

    OpenHomeChatToAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        if (WindowManager.getInstance().hasHomeServiceWindow(LocalizedStrings.getChatTo())) {
            WindowManager.getInstance().selectHomeServiceWindow(LocalizedStrings.getChatTo());
        } else {
            this.screen.homeBuddyList.showStartChatForm(0);
        }
    }
}
