final class CloseDialogAction implements Action {
    CloseDialogAction(OptionsMenu menu) {}

    public final void perform() {
        Controller.getInstance().closeMenu();
    }
}
