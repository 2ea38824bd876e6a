final class MoveContactAction implements Action {

    private TeamScreen owner;
    private final SelectorWidget value;
    private final ItemListPanel screen;

    MoveContactAction(TeamScreen owner, SelectorWidget value, ItemListPanel screen) {
        this.owner = owner;
        this.value = value;
        this.screen = screen;
    }

    public final void execute() {
        owner.targetGroup = value.getSelectedItem();
        PacketSender.sendMoveContact((byte) 0, owner.homeBuddyList.findItem(owner.movingNick).userId, null,
                owner.targetGroup);
        WindowManager.instance.showInfoDialog(LocalizedStrings.getPleaseWait());
        WindowManager.getInstance().removeWindow(screen);
        WindowManager.getInstance().selectFirstWindow();
    }
}
