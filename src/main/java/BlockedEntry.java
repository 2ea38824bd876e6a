/**
 * One chat room of the room list: its id and name, whether it must be (re)joined before its tab
 * opens, and its status (non-zero once joined).
 */
public final class BlockedEntry {
    public byte id;
    public String name;
    public boolean joinPending = true;
    public int status;

    public BlockedEntry(byte id, String name) {
        this.id = id;
        this.name = name;
    }
}
