/*
 * Opens a socket to host:port on its own low-priority thread and stores the socket and both data
 * streams in the shared SocketClient. It then starts the sender thread and a PacketReader thread,
 * and only after that tells the listener that the connection is ready.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {
    private final String host;
    private final int port;
    private SocketClient connection;

    ConnectTask(SocketClient connection, String host, int port) {
        this.connection = connection;
        this.host = host;
        this.port = port;
    }

    public final void run() {
        connection.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        // This is set before the socket opens because the sender loop runs only while connected is
        // true and would exit at once otherwise.
        connection.connected = true;
        try {
            SocketClient.setSocket(connection, (SocketConnection) Connector.open(new StringBuffer("socket://").append(host).append(":").append(port)
                    .toString()));
            SocketClient.setOutput(connection, SocketClient.getSocket(connection).openDataOutputStream());
            connection.in = SocketClient.getSocket(connection).openDataInputStream();
            new Thread(SocketClient.getSender(connection)).start();
            connection.readerThread = new Thread(new PacketReader(connection));
            connection.readerThread.start();
            connection.connecting = false;
            connection.listener.onConnected();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the client is closed and onFailed is called, but only when a listener
            // is set.
            if (connection.listener != null) {
                connection.close();
                connection.listener.onFailed();
            }
        }
    }
}
