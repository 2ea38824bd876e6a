/**
 * Shows the owning registration form's commands vector as a popup menu, starting at entry 0.
 */
final class ShowRegistrationMenuAction implements Action {

    private RegistrationForm owner;

    ShowRegistrationMenuAction(RegistrationForm owner) {
        this.owner = owner;
    }

    public final void execute() {
        WindowManager.getInstance().showPopupMenu(owner.commands, 0);
    }
}
