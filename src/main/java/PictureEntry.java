/**
 * A received picture, kept by its id.
 */
public final class PictureEntry {
    public int id;
    public byte[] bytes;

    public PictureEntry(int id, byte[] bytes) {
        this.id = id;
        this.bytes = bytes;
    }
}
