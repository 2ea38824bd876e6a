import java.util.Vector;

final class MenuBuilderAction2 implements Action 
{
    private InfoFormScreen owner;
    private final MenuItem firstItem;

    MenuBuilderAction2(InfoFormScreen owner, MenuItem firstItem)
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
        owner.menuEntries = new Vector();
        owner.menuEntries.addElement(firstItem);
        if (owner.birthYearField.isActive() || owner.fullNameField.isActive())
        {
            owner.menuEntries.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new RefreshAction6(this)));
        }
        owner.menuEntries.addElement(new MenuItem(LocalizedStrings.getExit(), new ReturnToChatAction2(this)));
        WindowManager.getInstance().showPopupMenu(owner.menuEntries, 0);
    }
}
