final class ShowListAction2 implements Action {

    ShowListAction2(LoginForm owner) {
    }

    public final void execute() {
        ChatScreen2.getInstance().removeWindow(ChatScreen2.getInstance().registrationForm);
    }
}
