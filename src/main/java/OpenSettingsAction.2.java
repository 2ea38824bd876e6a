final class OpenSettingsAction implements Action {
    OpenSettingsAction(MainRoster roster) {}

    public final void perform() {
        Controller.getInstance().openSettings();
    }
}
