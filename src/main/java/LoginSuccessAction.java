final class LoginSuccessAction implements Action {

    LoginSuccessAction(LoginAction owner) {
    }

    public final void execute() {
        ChatScreen2.getInstance().closeDialog();
    }
}
