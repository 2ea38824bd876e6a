final class ShowListAction2 implements Action {

    ShowListAction2(LoginForm owner) {
    }

    public final void execute() {
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().registrationForm);
    }
}
