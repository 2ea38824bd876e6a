/**
 * Hands the URL given at construction to the platform, then ends the MIDlet; the handler argument
 * is not kept.
 */
final class PlatformRequestAction implements Action {

    private final String url;

    PlatformRequestAction(PacketHandler handler, String url) {
        this.url = url;
    }

    @Override
    public final void execute() {
        try {
            Chat.instance.platformRequest(url);
            Chat.instance.notifyDestroyed();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
