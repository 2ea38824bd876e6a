final class ToggleAvatarAction implements Action {

    private ChatWindowMenuAction owner;

    ToggleAvatarAction(ChatWindowMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChatWindowMenuAction first;
        ChatWindowMenuAction second;
        first = owner;
        second = owner;
        first.owner.avatarShown = !second.owner.avatarShown;
    }
}
