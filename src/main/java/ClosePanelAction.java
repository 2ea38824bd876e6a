/**
 *
 * Closes the panel.
 */
final class ClosePanelAction implements Action {

    private MakeFriendsScreen owner;

    ClosePanelAction(MakeFriendsScreen owner) {
        this.owner = owner;
    }

    /**
     * Removes the owning make-friends screen from WindowManager's windows.
     */
    public final void execute() {
        WindowManager.getInstance().removeWindow(this.owner);
    }
}
