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

    public ServiceOffer(String serviceTitle, String text, String wapLink, String smsRecipient, String smsText) {
        this.serviceTitle = serviceTitle;
        this.text = text;
        this.wapLink = wapLink;
        this.smsRecipient = smsRecipient;
        this.smsText = smsText;
    }
}
