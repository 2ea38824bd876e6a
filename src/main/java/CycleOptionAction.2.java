final class CycleOptionAction implements Action {
    private final OptionSelector selector;

    CycleOptionAction(OptionSelector selector) {
        this.selector = selector;
    }

    public final void perform() {
        if (++MainScreen.optionIndex > Chat.options.length - 1) {
            MainScreen.optionIndex = 0;
        }
        selector.selectedText = Chat.options[MainScreen.optionIndex];
        Chat.selectedOption = Chat.options[MainScreen.optionIndex];
    }
}
