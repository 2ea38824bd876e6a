/**
 * One service offer from the server: its title, ticker text, WAP link, and the number and text of
 * its SMS order.
 */
public final class ServiceOffer {
    public String serviceTitle;
    public String text;
    public String wapLink;
    public String smsRecipient;
    public String smsText;
    public String key;
    public String value;

    public ServiceOffer(String nick, String text, String label, String address, String phone) {
        this.serviceTitle = nick;
        this.text = text;
        this.wapLink = label;
        this.smsRecipient = address;
        this.smsText = phone;
    }
}
