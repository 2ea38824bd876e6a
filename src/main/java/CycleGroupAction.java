final class CycleGroupAction implements Action {
    private ContactManager manager;
    private final OptionSelector selector;

    CycleGroupAction(ContactManager manager, OptionSelector selector) {
        this.manager = manager;
        this.selector = selector;
    }

    public final void perform() {
        selector.selectedIndex++;
        if (selector.selectedIndex > manager.groups.items.size() - 1) {
            selector.selectedIndex = 0;
        }
    }
}
