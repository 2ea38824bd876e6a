final class CloseAddContactAction implements Action {
    private AddContactMenuCommand owner;
    private final boolean isRequestReply;
    private final TextInputWidget nickField;
    private final TextInputWidget groupField;
    private final ItemListPanel screen;

    CloseAddContactAction(AddContactMenuCommand owner, boolean isRequestReply, TextInputWidget nickField, TextInputWidget groupField, ItemListPanel screen) {
        this.owner = owner;
        this.isRequestReply = isRequestReply;
        this.nickField = nickField;
        this.groupField = groupField;
        this.screen = screen;
    }

    /**
     * When the form answers an add request, closing declines it (1 if the owner list is Yahoo's, else
     * 0); the form closes either way.
     */
    public final void execute() {
        if (this.isRequestReply) {
            PacketSender.sendAddRequestReply(this.owner.owner.isYahooList ? (byte) 1 : (byte) 0, this.nickField.getText(), false, this.groupField.getText());
        }
        WindowManager.getInstance().removeWindow(this.screen);
    }
}
