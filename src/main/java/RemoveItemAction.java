final class RemoveItemAction implements Action {
    private final int itemId;

    RemoveItemAction(ContactListScreen panel, int itemId) {
        this.itemId = itemId;
    }

    /**
     * Hands the stored id to sendSms on the shared ChatScreen2.
     */
    public final void execute() {
        ChatScreen2 main = ChatScreen2.getInstance();
        int id = this.itemId;
        main.sendSms(id);
    }
}
