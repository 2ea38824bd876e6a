/**
 * Each execute call flips avatarShown on the owner's owner, so two calls restore the original
 * state.
 */
final class ToggleAvatarAction implements Action {

    private ChatWindowMenuAction owner;

    ToggleAvatarAction(ChatWindowMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.avatarShown = !owner.owner.avatarShown;
    }
}
