final class SaveAction implements Action {

    private TeamScreen owner;
    private final SelectorWidget value;
    private final Window screen;

    SaveAction(TeamScreen owner, SelectorWidget value, Window screen) {
        this.owner = owner;
        this.value = value;
        this.screen = screen;
    }

    public final void execute() {
        owner.selectedValue = value.getSelectedItem();
        PacketSender.sendTypedChoice((byte) 0, owner.menuPanel.getEntry(owner.helpLine1).groupId, null,
                owner.selectedValue);
        MainCanvas.instance.showInfoDialog(LocalizedStrings.getPleaseWait());
        MainCanvas.getInstance().removeWindow(screen);
        MainCanvas.getInstance().selectFirstWindow();
    }
}
