import java.util.Vector;

final class InfoFormMenuAction implements Action 
{
    private InfoFormScreen owner;
    private final MenuItem submitItem;

    InfoFormMenuAction(InfoFormScreen owner, MenuItem submitItem)
    {
        this.owner = owner;
        this.submitItem = submitItem;
    }

    /**
     * The popup is rebuilt on each call: the submit item, Insert Symbols only while the birth year
     * or full name field is active, then Exit.
     */
    public final void execute()
    {
        owner.menuEntries = new Vector();
        owner.menuEntries.addElement(submitItem);
        if (owner.birthYearField.isActive() || owner.fullNameField.isActive())
        {
            owner.menuEntries.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new InfoFormSymbolsAction(this)));
        }
        owner.menuEntries.addElement(new MenuItem(LocalizedStrings.getExit(), new CloseInfoFormAction(this)));
        WindowManager.getInstance().showPopupMenu(owner.menuEntries, 0);
    }
}
