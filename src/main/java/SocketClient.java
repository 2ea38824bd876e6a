/*
 * Keeps one shared socket connection and its streams. connect returns at once: it skips the call
 * while connected or connecting, and otherwise clears the socket and starts a ConnectTask thread.
 * send only hands packets to the SendQueue built with this client, and writePacket frames them
 * onto the output stream. close resets both flags and releases the socket and streams. The static
 * accessors give other classes the socket, the output stream, the queue and writePacket.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * Single shared client. Connecting runs on its own thread, and outgoing packets pass through a
 * SendQueue.
 */
public final class SocketClient
{

    public static SocketClient getInstance()
    {
        return instance;
    }

    public final boolean isConnected()
    {
        return connected;
    }

    public final void setListener(ConnectionListener listener)
    {
        this.listener = listener;
    }

    public final void connect(String host, int port)
    {
        // A second connect during a connect or while connected is ignored; a new attempt can start
        // only after closeStreams resets both flags.
        if (connected || connecting)
        {
            return;
        } else
        {
            socket = null;
            connectThread = new Thread(new ConnectTask(this, host, port));
            connectThread.start();
            return;
        }
    }

    public final void send(PacketBuffer packet)
    {
        sender.enqueue(packet);
    }

    /**
     * Synchronized so frames written from different threads do not interleave. Each frame is the
     * type byte, a 16-bit length (0 when toByteArray gives null), the payload and a flush; write
     * errors are printed, not thrown.
     */
    private synchronized void writePacket(PacketBuffer packet)
    {
        byte data[] = packet.toByteArray();
        try
        {
            out.writeByte(packet.type);
            if (data != null)
            {
                out.writeShort(data.length);
                out.write(data);
                bytesSent += 5 + data.length;
            } else
            {
                out.writeShort(0);
                bytesSent += 5;
            }
            out.flush();
            return;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public final void close()
    {
        closeStreams();
    }

    private void closeStreams()
    {
        try
        {
            // The flags drop first, so isConnected reads false even if a close below throws; such
            // an exception skips the remaining closes and is printed.
            connected = false;
            connecting = false;
            if (socket != null)
            {
                socket.close();
                socket = null;
            }
            if (out != null)
            {
                out.close();
                out = null;
            }
            if (in != null)
            {
                in.close();
                in = null;
            }
            // Only the reference is dropped; the reader thread is not stopped here.
            readerThread = null;
            System.gc();
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    // Accessors used by the connection task
    static void setSocket(SocketClient client, SocketConnection socket)
    {
        client.socket = socket;
    }

    static SocketConnection getSocket(SocketClient client)
    {
        return client.socket;
    }

    static void setOutput(SocketClient client, DataOutputStream out)
    {
        client.out = out;
    }

    static SendQueue getSender(SocketClient client)
    {
        return client.sender;
    }

    static void writePacket(SocketClient client, PacketBuffer packet) throws IOException
    {
        client.writePacket(packet);
    }

    static void disconnectQuietly(SocketClient client)
    {
        client.closeStreams();
    }

    private static SocketClient instance = new SocketClient();
    public DataInputStream in;
    public Thread readerThread;
    public ConnectionListener listener;
    public int bytesReceived;
    public boolean connected;
    public boolean connecting;
    private DataOutputStream out;
    private SocketConnection socket;
    private final SendQueue sender = new SendQueue(this);
    private Thread connectThread;
    private int bytesSent;

}
