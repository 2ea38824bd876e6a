final class ShowScreenAction implements Action {

    private LoginForm owner;

    ShowScreenAction(LoginForm owner) {
        this.owner = owner;
    }

    public final void execute() {
        WindowManager.getInstance().showPopupMenu(owner.commands, 0);
    }
}
