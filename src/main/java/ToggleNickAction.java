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
        System.out.println(first.owner.menuPanel.hideOffline);
        second = this.owner;
        third = this.owner;
        second.owner.menuPanel.hideOffline = !third.owner.menuPanel.hideOffline;
        fourth = this.owner;
        fourth.owner.menuPanel.rebuildRows();
        System.out.println("bat tat");

    }
}
