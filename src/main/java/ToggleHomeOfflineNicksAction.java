final class ToggleHomeOfflineNicksAction implements Action {

    private HomeMenuBuilder owner;

    ToggleHomeOfflineNicksAction(HomeMenuBuilder owner) {
        this.owner = owner;
    }

    public final void execute() {
        HomeMenuBuilder first;
        HomeMenuBuilder second;
        HomeMenuBuilder third;
        HomeMenuBuilder fourth;
        first = this.owner;
        System.out.println(first.owner.homeBuddyList.hideOffline);
        second = this.owner;
        third = this.owner;
        second.owner.homeBuddyList.hideOffline = !third.owner.homeBuddyList.hideOffline;
        fourth = this.owner;
        fourth.owner.homeBuddyList.rebuildRows();
        System.out.println("bat tat");

    }
}
