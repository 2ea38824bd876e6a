final class ApplyNickColorAction implements Action {
    public ApplyNickColorAction(NickColorMenuAction menuAction, ItemListPanel screen) {
        this.screen = screen;
    }

    /**
     * Sends nickColorIndex narrowed to a byte, then closes the screen.
     */
    public final void execute() {
        PacketSender.sendColor((byte) RoomListScreen.nickColorIndex);
       WindowManager.getInstance().removeWindow(this.screen);
    }
    
    private final ItemListPanel screen;
}
