/**
 * One received part of a picture.
 */
public final class PacketChunk {
    public byte[] data;

    public PacketChunk(byte[] data) {
        this.data = data;
    }
}
