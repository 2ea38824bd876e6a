/*
 * Holds outgoing packets and, on its own thread, writes them first-in first-out to the client. It
 * polls every 10 ms for as long as the client stays connected.
 */
import java.io.IOException;
import java.util.Vector;

final class SendQueue implements Runnable {
    private final Vector queue;
    private SocketClient connection;

    public SendQueue(SocketClient connection) {
        this.connection = connection;
        queue = new Vector();
    }

    public final void enqueue(PacketBuffer packet) {
        queue.addElement(packet);
    }

    public final void run() {
        try {
            while (connection.connected) {
                while (queue.size() > 0) {
                    PacketBuffer packet = (PacketBuffer) queue.elementAt(0);
                    queue.removeElementAt(0);
                    SocketClient.writePacket(connection, packet);
                }
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {}
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
