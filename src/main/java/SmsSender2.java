final class SmsSender2 implements Action
{
    private ShowSmsMenuAction owner;

    SmsSender2(ShowSmsMenuAction owner)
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
