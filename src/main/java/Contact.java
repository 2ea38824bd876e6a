/**
 * One buddy of a list: group id and name, account name, display name, presence, status message,
 * client code, buddy id, blog flag and service (0 home, 1 Yahoo).
 */
public final class Contact {
    public String name;
    public String displayName;
    public int presenceCode;
    public int group;
    public String groupTitle;
    public String statusText;
    public int clientCode;
    public int userId;
    public int state;
    public byte blogFlag;
    public int serviceId;

    public Contact() {}

    public Contact(int group, String nick, String name, String address, int port, String statusText, int count, int unread, byte kind, int flags) {
        this.name = name;
        this.displayName = address;
        this.presenceCode = port;
        this.statusText = statusText;
        state = -1;
        this.clientCode = count;
        this.userId = unread;
        this.group = group;
        this.groupTitle = nick;
        this.blogFlag = kind;
        this.serviceId = flags;
    }
}
