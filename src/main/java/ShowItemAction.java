final class ShowItemAction implements Action {

    private final Window item;

    ShowItemAction(TeamScreen owner, Window item) {
        this.item = item;
    }

    public final void execute() {
        MainCanvas.getInstance().removeWindow(item);
        MainCanvas.getInstance().selectFirstWindow();
    }
}
