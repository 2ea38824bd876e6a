final class SignOutAction implements Action {
    private ContactManager manager;

    SignOutAction(ContactManager manager) {
        this.manager = manager;
    }

    public final void perform() {
        Packets.signOut(MainRoster.ownName);
        Controller.getInstance().onSignOut();
        manager.session().active = false;
    }
}
