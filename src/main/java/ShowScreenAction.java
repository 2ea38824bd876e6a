final class ShowScreenAction implements Action {

    private MenuScreen owner;

    ShowScreenAction(MenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainCanvas.getInstance().showPopupMenu(owner.commands, 0);
    }
}
