final class CloseAddContactAction implements Action {
    private AddContactMenuCommand owner;
    private final boolean save;
    private final TextInputWidget nameField;
    private final TextInputWidget statusField;
    private final ItemListPanel screen;

    CloseAddContactAction(AddContactMenuCommand owner, boolean save, TextInputWidget nameField, TextInputWidget statusField, ItemListPanel screen) {
        this.owner = owner;
        this.save = save;
        this.nameField = nameField;
        this.statusField = statusField;
        this.screen = screen;
    }

    /**
     * With save set, the profile change is sent with 1 if the owner list is Yahoo's, else 0; the screen
     * closes either way.
     */
    public final void execute() {
        if (this.save) {
            AddContactMenuCommand menuCommand = this.owner;
            PacketSender.sendAddRequestReply(menuCommand.owner.isYahooList ? (byte) 1 : (byte) 0, this.nameField.getText(), false, this.statusField.getText());
        }
        WindowManager.getInstance().removeWindow(this.screen);
    }
}
