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
     * Removes the owning help screen from ChatScreen2's windows.
     */
    public final void execute() {
        ChatScreen2.getInstance().removeWindow(this.owner);
    }
}
