import java.util.Vector;

final class OpenServiceOfferAction implements Action {
    final ChatWindowMenuAction chatWindowMenu;

    OpenServiceOfferAction(ChatWindowMenuAction chatWindowMenu) {
        this.chatWindowMenu = chatWindowMenu;
    }

    public final void execute() {
        String wapUrl = chatWindowMenu.owner.service.wapLink;
        String smsText = chatWindowMenu.owner.service.smsText;
        Vector menuItems = new Vector();

        if (wapUrl != null && !wapUrl.equals("") && smsText != null && !smsText.equals("")) {
            // Show sub-menu: Wap / SMS
            menuItems.addElement(new MenuItem("Wap", new OpenWapUrlAction(this, wapUrl)));
            menuItems.addElement(new MenuItem("SMS", new SendSmsAction(this)));
            WindowManager.getInstance().showPopupMenu(menuItems, 0);
            return;
        } else if (smsText != null && !smsText.equals("")) {
            // Only an SMS: send it
            RegistrationForm.sendSmsAsync(chatWindowMenu.owner.service.smsText, "sms://" + chatWindowMenu.owner.service.smsRecipient, null);
        }

        // Only a WAP URL: open it
        if (wapUrl != null && !wapUrl.equals("")) {
            try {
                // Any exception from platformRequest is printed and swallowed, so execute itself
                // does not throw here.
                Chat.instance.platformRequest(wapUrl);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
