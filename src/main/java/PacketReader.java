/**
 * Reads packets on its own thread while the client is connected and hands each one to the
 * listener.
 */
final class PacketReader
implements Runnable {
    private SocketClient client;

    PacketReader(SocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        try {
            // each packet: one type byte, a two-byte length, then the payload
            while (this.client.isConnected()) {
                int type = this.client.in.readUnsignedByte();
                // The length is an unsigned short, so a payload is 0 to 65535 bytes.
                byte[] payload = new byte[this.client.in.readUnsignedShort()];
                int received = 0;
                int count = 0;
                // read may return fewer bytes than asked, so the loop repeats. On -1 it stops and
                // the partial payload is dropped, ending the reading.
                while (count != -1 && received < payload.length) {
                    if ((count = this.client.in.read(payload, received, payload.length - received)) <= 0) continue;
                    received += count;
                }
                if (count == -1) break;
                // The counter grows by the payload size plus 5: a 10-byte payload adds 15.
                this.client.bytesReceived += received + 5;
                PacketBuffer packetBuffer = new PacketBuffer(type, payload);
                // Handler errors are printed and reading continues. I/O errors end the loop.
                try {
                    this.client.listener.onPacket(packetBuffer);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        catch (Exception exception) {
        }
        // onClose and disconnect run only while connected is still true.
        if (this.client.connected) {
            if (this.client.listener != null) {
                this.client.listener.onClose();
            }
            if (SocketClient.getSocket(this.client) != null) {
                SocketClient.disconnectQuietly(this.client);
            }
        }
    }
}
