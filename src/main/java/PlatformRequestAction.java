import javax.microedition.midlet.MIDlet;

final class PlatformRequestAction implements Action {

    private final String url;

    PlatformRequestAction(PacketHandler screen, String url) {
        this.url = url;
    }

    @Override
    public final void execute() {
        try {
            ((MIDlet) Chat.instance).platformRequest(url);
            ((MIDlet) Chat.instance).notifyDestroyed();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
