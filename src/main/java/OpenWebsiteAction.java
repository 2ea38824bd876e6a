/**
 * Asks the platform to open a fixed portal address and then ends the MIDlet; any failure is only
 * printed.
 */
final class OpenWebsiteAction implements Action {

    OpenWebsiteAction(AboutScreen owner) {
    }

    @Override
    public final void execute() {
        try {
            Chat.instance.platformRequest("http://wap.portal.example/");
            Chat.instance.notifyDestroyed();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
