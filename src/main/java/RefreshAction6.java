final class RefreshAction6 implements Action
{
    RefreshAction6(MenuBuilderAction2 menubuilderaction2){}
    public final void execute()
    {
        // Opens the emoticon picker; the builder argument is not kept.
        WindowManager.getInstance().showSymbolPicker();
    }
}
