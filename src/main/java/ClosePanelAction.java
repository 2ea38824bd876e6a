/**
 *
 * Closes the panel.
 */
final class ClosePanelAction implements Action {

    private HelpScreen owner;

    ClosePanelAction(HelpScreen owner) {
        this.owner = owner;
    }

    /**
     * Removes the owning help screen from WindowManager's windows.
     */
    public final void execute() {
        WindowManager.getInstance().removeWindow(this.owner);
    }
}
