final class ReturnToTabAction implements Action {
    private final Screen form;

    ReturnToTabAction(OptionsMenu menu, Screen form) {
        this.form = form;
    }

    public final void perform() {
        Controller.getInstance().selectTab(1);
        Controller.getInstance().removeScreen(form);
    }
}
