/**
 * Steps the shared nick colour index through Chat.palette and applies the colour to the selector
 * text and the chosen nick colour.
 */
final class NextNickColorCommand implements Action {
    private final SelectorWidget selector;

    NextNickColorCommand(SelectorWidget selector) {
        this.selector = selector;
    }

    public final void execute() {
        // The index wraps after the last colour: with a palette of 4, index 3 becomes 4, which
        // exceeds 3, so it resets to 0.
        if (++RoomListScreen.nickColorIndex > Chat.palette.length - 1) {
            RoomListScreen.nickColorIndex = 0;
        }
        selector.textColor = Chat.palette[RoomListScreen.nickColorIndex];
        Chat.chosenNickColor = Chat.palette[RoomListScreen.nickColorIndex];
    }
}
