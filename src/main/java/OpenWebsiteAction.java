import javax.microedition.midlet.MIDlet;

final class OpenWebsiteAction implements Action {

    OpenWebsiteAction(AboutScreen owner) {
    }

    @Override
    public final void execute() {
        try {
            ((MIDlet) Chat.midlet).platformRequest("http://wap.portal.example/");
            ((MIDlet) Chat.midlet).notifyDestroyed();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
