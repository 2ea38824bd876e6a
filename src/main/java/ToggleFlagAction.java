final class ToggleFlagAction implements Action {

    private AvatarMenuAction owner;

    ToggleFlagAction(AvatarMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        AvatarMenuAction first;
        AvatarMenuAction second;
        first = owner;
        second = owner;
        first.owner.avatarShown = !second.owner.avatarShown;
    }
}
