final class DismissMenuAction implements Action {
    DismissMenuAction(SaveMenuAction menu) {}

    public final void perform() {
        Controller.getInstance().closeMenu();
    }
}
