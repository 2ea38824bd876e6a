import java.io.IOException;
import java.util.Vector;

final class SendQueue implements Runnable {
    private final Vector queue;
    private Connection connection;

    public SendQueue(Connection connection) {
        this.connection = connection;
        queue = new Vector();
    }

    public final void enqueue(Packet packet) {
        queue.addElement(packet);
    }

    public final void run() {
        try {
            while (connection.running) {
                while (queue.size() > 0) {
                    Packet packet = (Packet) queue.elementAt(0);
                    queue.removeElementAt(0);
                    Connection.writePacket(connection, packet);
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
