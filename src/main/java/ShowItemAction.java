final class ShowItemAction implements Action {

    private final ItemListPanel item;

    ShowItemAction(TeamScreen owner, ItemListPanel item) {
        this.item = item;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(item);
        WindowManager.getInstance().selectFirstWindow();
    }
}
