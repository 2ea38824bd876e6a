final class InfoFormSymbolsAction implements Action
{
    InfoFormSymbolsAction(InfoFormMenuAction menuAction){}
    public final void execute()
    {
        // Opens the emoticon picker; the menu action argument is not kept.
        WindowManager.getInstance().showSymbolPicker();
    }
}
