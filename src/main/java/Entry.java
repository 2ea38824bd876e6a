public final class Entry {

    public String name;
    public boolean homeService;
    public ChatScreen3 chatTab;
    public int messageCount;
}
