final class SaveStatusAction implements Action {
    private ContactManager manager;
    private final TextField field;
    private final int type;
    private final Screen form;

    SaveStatusAction(ContactManager manager, TextField field, int type, Screen form) {
        this.manager = manager;
        this.field = field;
        this.type = type;
        this.form = form;
    }

    public final void perform() {
        if (field.getText() == null) {
            Controller.getInstance().showMessage(Texts.statusEmpty());
            return;
        }
        manager.statusText = field.getText();
        Packets.updateStatus((byte) type, manager.status, manager.statusText);
        Controller.current.showNotice(Texts.statusSaved());
        Controller.getInstance().removeScreen(form);
        Controller.getInstance().selectTab(type == 0 ? 0 : 1);
    }
}
