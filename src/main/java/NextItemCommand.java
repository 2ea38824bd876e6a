final class NextItemCommand implements Action {
    private final SelectorWidget selector;

    NextItemCommand(SelectorWidget selector) {
        this.selector = selector;
    }

    public final void execute() {
        if (++JointRoomScreen.nickColorIndex > Chat.palette.length - 1) {
            JointRoomScreen.nickColorIndex = 0;
        }
        selector.textColor = Chat.palette[JointRoomScreen.nickColorIndex];
        Chat.chosenNickColor = Chat.palette[JointRoomScreen.nickColorIndex];
    }
}
