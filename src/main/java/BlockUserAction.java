final class BlockUserAction implements Action {

    private ChatScreen3 owner;

    BlockUserAction(ChatScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainCanvas.getInstance().settings.contactList
                .setFlag(owner.name, 1, false);
    }
}
