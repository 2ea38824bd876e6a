// "Function" entry of the home menu: shows the service list tab, opening it when it is not open.
final class OpenOptionsCommand implements Action {
    private TeamScreen screen;

    OpenOptionsCommand(TeamScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        ChatScreen2 app = ChatScreen2.getInstance();
        if (app.optionsScreen != null && app.findWindowByName(app.optionsScreen.titleText) == app.optionsScreen) {
            app.selectWindowObject(app.optionsScreen);
        } else {
            app.openOptions();
        }
    }
}
