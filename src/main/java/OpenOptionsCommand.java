// "Function" entry of the home menu: shows the service list tab, opening it when it is not open.
final class OpenOptionsCommand implements Action {
    private TeamScreen screen;

    OpenOptionsCommand(TeamScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        WindowManager app = WindowManager.getInstance();
        if (app.servicesWindow != null && app.findWindowByName(app.servicesWindow.titleText) == app.servicesWindow) {
            app.selectWindowObject(app.servicesWindow);
        } else {
            app.openServicesWindow();
        }
    }
}
