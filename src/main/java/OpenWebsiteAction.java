import javax.microedition.midlet.MIDlet;

final class OpenWebsiteAction implements Action {

    OpenWebsiteAction(AboutScreen owner) {
    }

    @Override
    public final void execute() {
        try {
            ((MIDlet) Chat.instance).platformRequest("http://wap.portal.example/");
            ((MIDlet) Chat.instance).notifyDestroyed();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
