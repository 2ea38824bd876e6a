final class NextItemCommand implements Action {
    private final SelectorWidget selector;

    NextItemCommand(SelectorWidget selector) {
        this.selector = selector;
    }

    public final void execute() {
        if (++JointRoomScreen.roomCounter > Chat.palette.length - 1) {
            JointRoomScreen.roomCounter = 0;
        }
        selector.fontMode = Chat.palette[JointRoomScreen.roomCounter];
        Chat.unusedCounter = Chat.palette[JointRoomScreen.roomCounter];
    }
}
