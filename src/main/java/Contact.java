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

    public Contact(int group, String groupTitle, String name, String displayName, int presenceCode, String statusText, int clientCode, int userId, byte blogFlag, int serviceId) {
        this.name = name;
        this.displayName = displayName;
        this.presenceCode = presenceCode;
        this.statusText = statusText;
        state = -1;
        this.clientCode = clientCode;
        this.userId = userId;
        this.group = group;
        this.groupTitle = groupTitle;
        this.blogFlag = blogFlag;
        this.serviceId = serviceId;
    }
}
