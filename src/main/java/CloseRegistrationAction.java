/**
 * Removes the registration form held by the shared WindowManager; the owner argument is dropped.
 */
final class CloseRegistrationAction implements Action {

    CloseRegistrationAction(RegistrationForm owner) {
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().registrationForm);
    }
}
