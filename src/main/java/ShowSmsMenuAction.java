/*
 * Acts on the owner's service offer: with no WAP link it sends the SMS at once; otherwise it pops
 * up a Wap or SMS choice.
 */
import java.util.Vector;

final class ShowSmsMenuAction
implements Action {
    final RoomChatScreen owner;

    ShowSmsMenuAction(RoomChatScreen chatScreen) {
        this.owner = chatScreen;
    }

    @Override
    public final void execute() {
        Vector menuItems = new Vector();
        String wapLink = this.owner.serviceOffer.wapLink;
        if (wapLink == null || wapLink.equals("")) {
            RegistrationForm.sendSmsAsync(this.owner.serviceOffer.smsText, new StringBuffer("sms://").append(this.owner.serviceOffer.smsRecipient).toString(), null);
            return;
        }
        menuItems.addElement(new MenuItem("Wap", new PlatformUrlOpener(this, wapLink)));
        menuItems.addElement(new MenuItem("SMS", new SendServiceSmsAction(this)));
        WindowManager.getInstance().showPopupMenu(menuItems, 0);
    }
}
