final class LoginSuccessAction implements Action {

    LoginSuccessAction(LoginAction owner) {
    }

    public final void execute() {
        WindowManager.getInstance().closeDialog();
    }
}
