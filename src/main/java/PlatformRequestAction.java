import javax.microedition.midlet.MIDlet;

final class PlatformRequestAction implements Action {

    private final String url;

    PlatformRequestAction(ScreenHolder screen, String url) {
        this.url = url;
    }

    @Override
    public final void execute() {
        try {
            ((MIDlet) Chat.midlet).platformRequest(url);
            ((MIDlet) Chat.midlet).notifyDestroyed();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
