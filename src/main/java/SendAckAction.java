final class SendAckAction implements Action {
  private ConfirmDetailsAction controller;
  private final ItemRecord record;

  SendAckAction(ConfirmDetailsAction controller, ItemRecord record) {
    this.controller = controller;
    this.record = record;
  }

  public final void execute() {
    // Sends the record name with type 1, then shows a wait dialog. controller is not read.
    PacketSender.sendDeleteContact(this.record.name, (byte) 1);
    WindowManager.getInstance().showInfoDialog(LocalizedStrings.getPleaseWait());
  }
}
