final class CancelAction implements Action {
    CancelAction(ContactManager manager) {}

    public final void perform() {
        Controller.getInstance().closeMenu();
    }
}
