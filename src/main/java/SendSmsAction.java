final class SendSmsAction implements Action {
    private ContactMenuAction2 parent;

    SendSmsAction(ContactMenuAction2 parent) {
        this.parent = parent;
    }

    public final void execute() {
        LoginForm.sendSmsAsync(parent.chatWindowMenu.owner.service.smsText, "sms://" + parent.chatWindowMenu.owner.service.smsRecipient, null);
    }
}
