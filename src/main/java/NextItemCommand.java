final class NextItemCommand implements Action {
    private final SelectorWidget selector;

    NextItemCommand(SelectorWidget selector) {
        this.selector = selector;
    }

    public final void execute() {
        if (++RoomListScreen.nickColorIndex > Chat.palette.length - 1) {
            RoomListScreen.nickColorIndex = 0;
        }
        selector.textColor = Chat.palette[RoomListScreen.nickColorIndex];
        Chat.chosenNickColor = Chat.palette[RoomListScreen.nickColorIndex];
    }
}
