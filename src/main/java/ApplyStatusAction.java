final class ApplyStatusAction implements Action
{

    public final void execute()
    {
        // altText is set for any index other than 0 and 2.
        owner.invisibleStatus = choice.selectedIndex != 0 && choice.selectedIndex != 2;
        // Sends the mode, lookup mode and trimmed text. It then selects window 0 for mode 0,
        // otherwise window 1, and closes the screen.
        PacketSender.sendStatus((byte)mode, (byte)owner.statusCode, field.getText().trim());
        WindowManager.getInstance().setSelectedIndex(mode == 0 ? 0 : 1);
        WindowManager.getInstance().removeWindow(screen);
    }

    ApplyStatusAction(BuddyListScreen owner, SelectorWidget choice, int mode, TextInputWidget field, ItemListPanel screen)
    {
        this.owner = owner;
        this.choice = choice;
        this.mode = mode;
        this.field = field;
        this.screen = screen;
    }

    private BuddyListScreen owner;
    private final SelectorWidget choice;
    private final int mode;
    private final TextInputWidget field;
    private final ItemListPanel screen;

}
