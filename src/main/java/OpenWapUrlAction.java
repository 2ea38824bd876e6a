/**
 * Asks the MIDlet platform to open a fixed URL. Any exception is printed and otherwise ignored.
 */
final class OpenWapUrlAction implements Action {
    private final String url;

    OpenWapUrlAction(OpenServiceOfferAction parent, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            Chat.instance.platformRequest(this.url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
