/**
 * One service offer from the server: its title, ticker text, WAP link, and the number and text of
 * its SMS order.
 */
public final class ChatEntry {
    public String nick;
    public String text;
    public String label;
    public String address;
    public String phone;
    public String key;
    public String value;

    public ChatEntry(String nick, String text, String label, String address, String phone) {
        this.nick = nick;
        this.text = text;
        this.label = label;
        this.address = address;
        this.phone = phone;
    }
}
