final class TogglePlaybackAction
implements Action {
    private OfflineNickMenuAction owner;

    TogglePlaybackAction(OfflineNickMenuAction am) {
        owner = am;
    }

    public final void execute() {
        owner.screen.yahooBuddyList.hideOffline = !owner.screen.yahooBuddyList.hideOffline;
        // Rows are rebuilt so the flipped compact flag takes effect.
        owner.screen.yahooBuddyList.rebuildRows();
    }
}
