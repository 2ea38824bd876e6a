final class ShowListAction2 implements Action {

    ShowListAction2(MenuScreen owner) {
    }

    public final void execute() {
        MainCanvas.getInstance().removeWindow(MainCanvas.getInstance().smsSender);
    }
}
