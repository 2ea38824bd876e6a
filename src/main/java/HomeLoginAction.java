/**
 * Validates the team login form, stores the nickname and password, shows a progress dialog, and
 * sends the login request.
 */
final class HomeLoginAction implements Action {

    private TeamScreen owner;

    HomeLoginAction(TeamScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        System.out.println("IP= " + Chat.serverHost);
        // An empty nickname or password moves focus to that field and returns before anything is
        // saved or sent.
        if (owner.nickInput.getText().equals("")) {
            owner.selectItem(owner.nickInput);
            return;
        } else if (owner.passInput.getText().equals("")) {
            owner.selectItem(owner.passInput);
            return;
        }
        TeamScreen.lastScreenTag = owner.nickInput.getText();
        System.out.println("MsdfasdasdfasdfasdfS= " + TeamScreen.lastScreenTag);

        // Both values are trimmed for storage, but the untrimmed text is what sendLoginDetails
        // receives.
        RecordStoreHelper.writeString("nickteam", owner.nickInput.getText().trim());
        RecordStoreHelper.writeString("passteam", owner.passInput.getText().trim());
        // When already connected, the dialog offers a No button that closes it; otherwise it is a
        // plain connecting notice.
        if (SocketClient.getInstance().connected) {
            WindowManager.getInstance().showTextDialog(LocalizedStrings.getLogin(), null,
                    new MenuItem(LocalizedStrings.getNo(),
                    new CloseLoginDialogAction(this)), null);
        } else {
            WindowManager.getInstance().showTextDialog(LocalizedStrings.getConnecting(), null, null, null);
        }
        WindowManager.getInstance().busy = true;
        // Startup info is sent only while no connection exists, ahead of the login details.
        if (!SocketClient.getInstance().connected) {
            PacketSender.sendStartupInfo();
        }
        // Status index 1 maps to byte 1 and any other index maps to 0.
        PacketSender.sendLoginDetails(owner.nickInput.getText(),
                owner.passInput.getText(), owner.statusChoice.selectedIndex == 1
                ? (byte) 1 : (byte) 0, (byte) 0, Chat.version);
    }
}
