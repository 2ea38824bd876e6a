import javax.microedition.lcdui.Display;

final class SendAttachmentAction implements Action {
    private AttachAction attach;
    private final FileSource source;
    private final int type;
    private final int mode;

    SendAttachmentAction(AttachAction attach, FileSource source, int type, int mode) {
        this.attach = attach;
        this.source = source;
        this.type = type;
        this.mode = mode;
    }

    public final void perform() {
        try {
            byte[] data = source.readBytes();
            String sender;
            if (this.type == 0) {
                sender = MainRoster.ownName;
            } else if (this.type == 1) {
                sender = AltRoster.ownName;
            } else {
                sender = Controller.ownName;
            }
            Display.getDisplay(Chat.midlet).setCurrent(Chat.canvas);
            if (data == null) {
                Controller.getInstance().showMessage(Texts.fileError());
                return;
            }
            TransferScreen transfer = new TransferScreen(attach.chat.title, sender, data, this.type, mode);
            Controller.getInstance().addScreen(transfer);
            Controller.getInstance().updateTransfers();
        } catch (Exception e) {
            e.printStackTrace();
            source.failAction.perform();
        }
    }
}
