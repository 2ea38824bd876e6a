/**
 * One buddy of a list: group id and name, account name, display name, presence, status message,
 * client code, buddy id, blog flag and service (0 home, 1 Yahoo).
 */
public final class Contact {
    public String name;
    public String address;
    public int port;
    public int group;
    public String nick;
    public String statusText;
    public int count;
    public int unread;
    public int state;
    public byte kind;
    public int flags;

    public Contact() {}

    public Contact(int group, String nick, String name, String address, int port, String statusText, int count, int unread, byte kind, int flags) {
        this.name = name;
        this.address = address;
        this.port = port;
        this.statusText = statusText;
        state = -1;
        this.count = count;
        this.unread = unread;
        this.group = group;
        this.nick = nick;
        this.kind = kind;
        this.flags = flags;
    }
}
