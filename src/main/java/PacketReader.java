/**
 * Reads packets on its own thread while the client is connected and hands each one to the
 * listener.
 */
final class PacketReader
implements Runnable {
    private SocketClient client;

    PacketReader(SocketClient socketClient) {
        this.client = socketClient;
    }

    @Override
    public final void run() {
        try {
            // each packet: one type byte, a two-byte length, then the payload
            while (this.client.isConnected()) {
                PacketReader packetReader = this;
                int n = packetReader.client.in.readUnsignedByte();
                // The length is an unsigned short, so a payload is 0 to 65535 bytes.
                byte[] byArray = new byte[packetReader.client.in.readUnsignedShort()];
                int n2 = 0;
                int n3 = 0;
                // read may return fewer bytes than asked, so the loop repeats. On -1 it stops and
                // the partial payload is dropped, ending the reading.
                while (n3 != -1 && n2 < byArray.length) {
                    if ((n3 = packetReader.client.in.read(byArray, n2, byArray.length - n2)) <= 0) continue;
                    n2 += n3;
                }
                if (n3 == -1) break;
                // The counter grows by the payload size plus 5: a 10-byte payload adds 15.
                packetReader.client.bytesReceived += n2 + 5;
                PacketBuffer packetBuffer = new PacketBuffer(n, byArray);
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
