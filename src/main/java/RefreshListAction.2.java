final class RefreshListAction implements Action {
    RefreshListAction(AccountMenuAction menu) {}

    public final void perform() {
        Packets.requestList((byte) 0);
    }
}
