/*
 * Holds one packet: a type number plus either a payload being built through a lazily created
 * output stream, or a received payload read back through an input stream.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
    public int type;
    /**
     * Stays null until getOutputStream is first called, so toByteArray returns null for a buffer
     * nothing was written to.
     */
    private ByteArrayOutputStream outBytes = null;
    private DataOutputStream outStream = null;
    private ByteArrayInputStream inBytes = null;
    private DataInputStream inStream = null;

    public PacketBuffer() {
    }

    public PacketBuffer(int type) {
        this.type = type;
    }

    /**
     * Used for received packets, and the only constructor that sets the input stream, so
     * getInputStream returns null on outgoing buffers.
     */
    PacketBuffer(int type, byte[] data) {
        this.type = type;
        this.inBytes = new ByteArrayInputStream(data);
        this.inStream = new DataInputStream(this.inBytes);
    }

    public final byte[] toByteArray() {
        return this.outBytes != null ? this.outBytes.toByteArray() : null;
    }

    public final DataInputStream getInputStream() {
        return this.inStream;
    }

    public final DataOutputStream getOutputStream() {
        if (this.outBytes == null) {
            this.outBytes = new ByteArrayOutputStream();
            this.outStream = new DataOutputStream(this.outBytes);
        }
        return this.outStream;
    }

    /**
     * IOException on close is ignored. Closing leaves toByteArray usable, since closing a
     * ByteArrayOutputStream has no effect.
     */
    public final void closeStreams() {
        try {
            if (this.inStream != null) {
                this.inStream.close();
            }
            if (this.outStream != null) {
                this.outStream.close();
            }
        } catch (IOException iOException) {
        }
    }
}
