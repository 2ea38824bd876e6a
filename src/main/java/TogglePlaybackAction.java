final class TogglePlaybackAction
implements Action {
    private OfflineNickMenuAction owner;

    TogglePlaybackAction(OfflineNickMenuAction am) {
        owner = am;
    }

    public final void execute() {
        owner.screen.chatBox.hideOffline = !owner.screen.chatBox.hideOffline;
        // Rows are rebuilt so the flipped compact flag takes effect.
        owner.screen.chatBox.rebuildRows();
    }
}
