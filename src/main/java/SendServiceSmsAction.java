final class SendServiceSmsAction implements Action
{
    private ShowSmsMenuAction owner;

    SendServiceSmsAction(ShowSmsMenuAction owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        RegistrationForm.sendSmsAsync(owner.owner.serviceOffer.smsText, (new StringBuffer("sms://")).append(owner.owner.serviceOffer.smsRecipient).toString(), null);
    }
}
