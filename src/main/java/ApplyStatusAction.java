final class ApplyStatusAction implements Action
{

    public final void execute()
    {
        // invisibleStatus is set for any index other than 0 and 2.
        owner.invisibleStatus = choice.selectedIndex != 0 && choice.selectedIndex != 2;
        // Sends the mode, status code and trimmed text. It then selects window 0 for mode 0,
        // otherwise window 1, and closes the screen.
        PacketSender.sendStatus((byte)mode, (byte)owner.statusCode, textField.getText().trim());
        WindowManager.getInstance().setSelectedIndex(mode == 0 ? 0 : 1);
        WindowManager.getInstance().removeWindow(screen);
    }

    ApplyStatusAction(BuddyListScreen owner, SelectorWidget choice, int mode, TextInputWidget textField, ItemListPanel screen)
    {
        this.owner = owner;
        this.choice = choice;
        this.mode = mode;
        this.textField = textField;
        this.screen = screen;
    }

    private BuddyListScreen owner;
    private final SelectorWidget choice;
    private final int mode;
    private final TextInputWidget textField;
    private final ItemListPanel screen;

}
