final class CloseInfoFormAction implements Action
{
    CloseInfoFormAction(InfoFormMenuAction menuAction){}
    public final void execute()
    {
        // Moves to the first window, then removes the info form.
        WindowManager.getInstance().selectFirstWindow();
        WindowManager.getInstance().removeWindow(WindowManager.getInstance().infoForm);
    }
}
