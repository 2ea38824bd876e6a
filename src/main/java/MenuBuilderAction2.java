import java.util.Vector;

final class MenuBuilderAction2 implements Action 
{
    private MainMenuScreen owner;
    private final MenuItem firstItem;

    MenuBuilderAction2(MainMenuScreen owner, MenuItem firstItem)
    {
        this.owner = owner;
        this.firstItem = firstItem;
    }

    /**
     * The popup is rebuilt on each call: the first item, Insert Symbols only while the title or
     * subtitle is active, then Exit.
     */
    public final void execute()
    {
        owner.items4 = new Vector();
        owner.items4.addElement(firstItem);
        if (owner.subtitleField.isActive() || owner.titleField.isActive())
        {
            owner.items4.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new RefreshAction6(this)));
        }
        owner.items4.addElement(new MenuItem(LocalizedStrings.getExit(), new ReturnToChatAction2(this)));
        ChatScreen2.getInstance().showPopupMenu(owner.items4, 0);
    }
}
