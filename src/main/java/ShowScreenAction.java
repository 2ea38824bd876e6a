final class ShowScreenAction implements Action {

    private LoginForm owner;

    ShowScreenAction(LoginForm owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChatScreen2.getInstance().showPopupMenu(owner.commands, 0);
    }
}
