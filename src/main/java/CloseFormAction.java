final class CloseFormAction implements Action {
    private final Screen form;

    CloseFormAction(ContactManager manager, Screen form) {
        this.form = form;
    }

    public final void perform() {
        Controller.getInstance().removeScreen(form);
        Controller.getInstance().repaintAll();
    }
}
