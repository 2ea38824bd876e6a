final class CycleSelectorAction implements Action {
    private final OptionSelector selector;

    CycleSelectorAction(ContactManager manager, OptionSelector selector) {
        this.selector = selector;
    }

    public final void perform() {
        selector.selectedIndex++;
        if (selector.selectedIndex > 2) {
            selector.selectedIndex = 0;
        }
    }
}
