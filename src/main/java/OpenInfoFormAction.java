final class OpenInfoFormAction
implements Action {
    OpenInfoFormAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        // A new InfoFormScreen is built on every run, stored in infoForm, added, then selected.
        WindowManager.getInstance().infoForm = new InfoFormScreen();
        WindowManager.getInstance().addWindow(WindowManager.getInstance().infoForm);
        WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().infoForm);
    }
}
