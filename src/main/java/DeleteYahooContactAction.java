/**
 * Runs after confirmation: sends a delete for the row's name with service 1, then shows a
 * please-wait info dialog.
 */
final class DeleteYahooContactAction implements Action {
  private ConfirmYahooDeleteAction controller;
  private final ItemRecord record;

  DeleteYahooContactAction(ConfirmYahooDeleteAction controller, ItemRecord record) {
    this.controller = controller;
    this.record = record;
  }

  public final void execute() {
    PacketSender.sendDeleteContact(this.record.name, (byte) 1);
    WindowManager.getInstance().showInfoDialog(LocalizedStrings.getPleaseWait());
  }
}
