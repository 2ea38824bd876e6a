/**
 * Plain mutable record bundling a name, a home-service flag, a chat screen and a message count.
 */
public final class Entry {

    public String name;
    public boolean homeService;
    public BuddyChatScreen chatTab;
    public int messageCount;
}
