/**
 * Action that passes the stored URL to platformRequest on Chat.instance and prints any exception
 * instead of passing it on.
 */
final class PlatformUrlOpener implements Action {
    private final String url;

    PlatformUrlOpener(ShowSmsMenuAction owner, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            Chat.instance.platformRequest(url);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
