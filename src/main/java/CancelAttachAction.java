/*
 * Returns the display to the main canvas and ignores the attach action it was built with.
 */
import javax.microedition.lcdui.Display;

final class CancelAttachAction implements Action {
    CancelAttachAction(AttachAction attach) {}

    public final void execute() {
        Display.getDisplay(Chat.instance).setCurrent(MainCanvas.instance);
    }
}
