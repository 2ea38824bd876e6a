final class SendServiceSmsAction implements Action
{
    private ShowSmsMenuAction owner;

    SendServiceSmsAction(ShowSmsMenuAction owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        ShowSmsMenuAction action = owner;
        ShowSmsMenuAction action1 = owner;
        RegistrationForm.sendSmsAsync(action.owner.serviceOffer.smsText, (new StringBuffer("sms://")).append(action1.owner.serviceOffer.smsRecipient).toString(), null);
    }
}
