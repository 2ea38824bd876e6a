final class OpenAboutAction implements Action {
    OpenAboutAction(TeamScreen owner) {
    }

    /**
     * Selects an existing About window if there is one. Otherwise it adds and selects the shared
     * aboutWindow.
     */
    public final void execute() {
        if (WindowManager.getInstance().hasHomeServiceWindow(LocalizedStrings.getAbout())) {
            WindowManager.getInstance().selectHomeServiceWindow(LocalizedStrings.getAbout());
        } else {
            WindowManager.getInstance().addWindow(WindowManager.getInstance().aboutWindow);
            WindowManager.getInstance().selectWindowObject(WindowManager.getInstance().aboutWindow);
        }
    }
}
