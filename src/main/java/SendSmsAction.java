final class SendSmsAction implements Action {
    private OpenServiceOfferAction parent;

    SendSmsAction(OpenServiceOfferAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        RegistrationForm.sendSmsAsync(parent.chatWindowMenu.owner.service.smsText, "sms://" + parent.chatWindowMenu.owner.service.smsRecipient, null);
    }
}
