final class CancelMoveContactAction implements Action {

    private final ItemListPanel item;

    CancelMoveContactAction(TeamScreen owner, ItemListPanel item) {
        this.item = item;
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(item);
        WindowManager.getInstance().selectFirstWindow();
    }
}
