final class ToggleYahooOfflineNicksAction
implements Action {
    private YahooListMenuAction owner;

    ToggleYahooOfflineNicksAction(YahooListMenuAction am) {
        owner = am;
    }

    public final void execute() {
        owner.screen.yahooBuddyList.hideOffline = !owner.screen.yahooBuddyList.hideOffline;
        // Rows are rebuilt so the flipped compact flag takes effect.
        owner.screen.yahooBuddyList.rebuildRows();
    }
}
