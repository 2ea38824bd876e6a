final class ShowSettingsAction implements Action {

    ShowSettingsAction(AboutScreen owner) {
    }

    public final void execute() {
        MainCanvas.getInstance().selectFirstWindow();
        MainCanvas.getInstance().removeWindow(MainCanvas.getInstance().contactStore);
    }
}
