final class SendSmsByIdAction implements Action {
    private final int itemId;

    SendSmsByIdAction(ServiceListScreen panel, int itemId) {
        this.itemId = itemId;
    }

    /**
     * Hands the stored id to sendSms on the shared WindowManager.
     */
    public final void execute() {
        WindowManager main = WindowManager.getInstance();
        int id = this.itemId;
        main.sendSms(id);
    }
}
