import java.util.Vector;

import javax.microedition.midlet.MIDlet;

final class OpenServiceOfferAction implements Action {
    final ChatWindowMenuAction chatWindowMenu;

    OpenServiceOfferAction(ChatWindowMenuAction contact) {
        this.chatWindowMenu = contact;
    }

    public final void execute() {
        String wapUrl = chatWindowMenu.owner.service.wapLink;
        String smsNumber = chatWindowMenu.owner.service.smsText;
        Vector menuItems = new Vector();

        if (wapUrl != null && !wapUrl.equals("") && smsNumber != null && !smsNumber.equals("")) {
            // Show sub-menu: Wap / SMS
            menuItems.addElement(new MenuItem("Wap", new OpenWapUrlAction(this, wapUrl)));
            // With both values present, the popup lets the user choose and nothing else runs.
            menuItems.addElement(new MenuItem("SMS", new SendSmsAction(this)));
            WindowManager main = WindowManager.getInstance();
            main.showPopupMenu(menuItems, 0);
            return;
        } else if (smsNumber != null && !smsNumber.equals("")) {
            // Only an SMS: send it
            RegistrationForm.sendSmsAsync(chatWindowMenu.owner.service.smsText, "sms://" + chatWindowMenu.owner.service.smsRecipient, null);
        }

        // Only a WAP URL: open it
        if (wapUrl != null && !wapUrl.equals("")) {
            // Also reached after the SMS-only branch, so a WAP URL present then still opens.
            try {
                MIDlet midlet = (MIDlet) Chat.instance;
                midlet.platformRequest(wapUrl);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
