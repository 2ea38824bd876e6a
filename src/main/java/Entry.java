public final class Entry {

    public String name;
    public boolean online;
    public ChatScreen3 owner;
    public int rank;
}
