final class ToggleNickAction implements Action {

    private NickMenuBuilder owner;

    ToggleNickAction(NickMenuBuilder owner) {
        this.owner = owner;
    }

    public final void execute() {
        NickMenuBuilder first;
        NickMenuBuilder second;
        NickMenuBuilder third;
        NickMenuBuilder fourth;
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
