import javax.microedition.lcdui.Display;

final class CancelAttachAction implements Action {
    CancelAttachAction(AttachAction attach) {}

    public final void perform() {
        Display.getDisplay(Chat.midlet).setCurrent(Chat.canvas);
    }
}
