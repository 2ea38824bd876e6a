final class SendSmsAction implements Action {
    private ContactMenuAction2 parent;

    SendSmsAction(ContactMenuAction2 parent) {
        this.parent = parent;
    }

    public final void execute() {
        LoginForm.connectAsync(parent.contact.owner.service.smsText, "sms://" + parent.contact.owner.service.smsRecipient, null);
    }
}
