/**
 * Validates the Yahoo login form, stores the trimmed nick and password, shows a dialog and sends
 * the login packet; an empty field just receives focus.
 */
final class LoginAction implements Action {

    private YahooLoginScreen owner;

    LoginAction(YahooLoginScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // lastNick is set before validation, so it updates even when the login is refused.
        YahooLoginScreen.lastNick = owner.nickField.getText();

        if (owner.nickField.getText().equals("")) {
            owner.selectItem(owner.nickField);
            return;
        } else if (owner.passField.getText().equals("")) {
            owner.selectItem(owner.passField);
            return;
        }
        RecordStoreHelper.writeString("nickyahoo", owner.nickField.getText().trim());
        RecordStoreHelper.writeString("passyahoo", owner.passField.getText().trim());
        if (SocketClient.getInstance().connected) {
            WindowManager.getInstance().showTextDialog(
                    LocalizedStrings.getLogin(),
                    null,
                    new MenuItem(
                    LocalizedStrings.getNo(),
                    new CloseYahooLoginDialogAction(this)), null);
        } else {
            WindowManager.getInstance().showTextDialog(LocalizedStrings.getConnecting(), null, null, null);
        }
        WindowManager.getInstance().busy = true;
        // Startup info is sent only when the socket is not yet connected, and it always precedes
        // the login details.
        if (!SocketClient.getInstance().connected) {
            PacketSender.sendStartupInfo();
        }
        // The mode byte is 1 when choice index 1 is selected, else 0; the login sends untrimmed
        // text while the stored copies are trimmed.
        PacketSender.sendLoginDetails(owner.nickField.getText(),
                owner.passField.getText(), owner.modeChoice.selectedIndex == 1
                ? (byte) 1 : (byte) 0, (byte) 1, Chat.version);
    }

}
