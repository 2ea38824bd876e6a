/**
 * Inverts the home buddy list's hideOffline flag, then rebuilds its rows so the new flag takes
 * effect. The old flag value is printed before the change.
 */
final class ToggleHomeOfflineNicksAction implements Action {

    private HomeMenuBuilder owner;

    ToggleHomeOfflineNicksAction(HomeMenuBuilder owner) {
        this.owner = owner;
    }

    public final void execute() {
        System.out.println(this.owner.owner.homeBuddyList.hideOffline);
        this.owner.owner.homeBuddyList.hideOffline = !this.owner.owner.homeBuddyList.hideOffline;
        this.owner.owner.homeBuddyList.rebuildRows();
        System.out.println("bat tat");

    }
}
