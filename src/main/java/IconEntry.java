/**
 * A received picture, kept by its id.
 */
public final class IconEntry {
    public int id;
    public byte[] bytes;

    public IconEntry(int id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }
}
