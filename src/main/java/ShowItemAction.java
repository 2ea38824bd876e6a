final class ShowItemAction implements Action {

    private final ItemListPanel item;

    ShowItemAction(TeamScreen owner, ItemListPanel item) {
        this.item = item;
    }

    public final void execute() {
        ChatScreen2.getInstance().removeWindow(item);
        ChatScreen2.getInstance().selectFirstWindow();
    }
}
