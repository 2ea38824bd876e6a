/**
 * Plain mutable record. ConfirmDetailsAction prompts only for records whose state is 0.
 */
public final class ItemRecord {
    public int total;
    public int score;
    public byte flags;
    String name;
    String phone;
    String url;
    int state;
    int level;
    boolean active;
    public int rank;
    public int count;
}
