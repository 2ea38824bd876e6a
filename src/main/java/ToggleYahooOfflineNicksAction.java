final class ToggleYahooOfflineNicksAction
implements Action {
    private YahooListMenuAction owner;

    ToggleYahooOfflineNicksAction(YahooListMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.screen.yahooBuddyList.hideOffline = !owner.screen.yahooBuddyList.hideOffline;
        // Rows are rebuilt so the flipped hideOffline flag takes effect.
        owner.screen.yahooBuddyList.rebuildRows();
    }
}
