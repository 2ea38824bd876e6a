import java.util.Vector;

final class InfoFormMenuAction implements Action 
{
    private InfoFormScreen owner;
    private final MenuItem firstItem;

    InfoFormMenuAction(InfoFormScreen owner, MenuItem firstItem)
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
            owner.menuEntries.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new InfoFormSymbolsAction(this)));
        }
        owner.menuEntries.addElement(new MenuItem(LocalizedStrings.getExit(), new CloseInfoFormAction(this)));
        WindowManager.getInstance().showPopupMenu(owner.menuEntries, 0);
    }
}
