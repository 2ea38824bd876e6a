final class CloseInfoFormAction implements Action
{
    CloseInfoFormAction(InfoFormMenuAction menubuilderaction2){}
    public final void execute()
    {
        // Moves to the first window, then removes the notice window.
        WindowManager.getInstance().selectFirstWindow();
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().infoForm);
    }
}
