final class InfoFormSymbolsAction implements Action
{
    InfoFormSymbolsAction(InfoFormMenuAction menubuilderaction2){}
    public final void execute()
    {
        // Opens the emoticon picker; the builder argument is not kept.
        WindowManager.getInstance().showSymbolPicker();
    }
}
