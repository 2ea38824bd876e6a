// Opens the URL that WindowManager returns for the given index.
final class OpenUrlByIdAction implements Action {
    private final int urlIndex;

    OpenUrlByIdAction(ServiceListScreen panel, int urlIndex) {
        this.urlIndex = urlIndex;
    }

    /**
     * Opens the entry WindowManager gives for urlIndex; any failure, including a refused request, is
     * only printed.
     */
    public final void execute() {
        try {
            Chat.instance.platformRequest(WindowManager.getInstance().getServiceWapUrl(this.urlIndex));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
