final class TogglePlaybackAction
implements Action {
    private OfflineNickMenuAction owner;

    TogglePlaybackAction(OfflineNickMenuAction am) {
        owner = am;
    }

    public final void execute() {
        owner.screen.buddyList.compactView = !owner.screen.buddyList.compactView;
        // Rows are rebuilt so the flipped compact flag takes effect.
        owner.screen.buddyList.rebuildRows();
    }
}
