/*
 * Speaks the app's framing over a plain socket, where each frame is one type byte, an unsigned
 * 16-bit payload length and the payload. The constructor starts a reader thread that queues every
 * incoming frame and wakes any waiter. await removes the first queued frame that matches and
 * returns its payload, or fails after ten seconds. send writes one frame from an F payload, and
 * login connects, sends a type 1 frame and waits for a type 1 reply.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a second user (or a scripted server, when wrapping an accepted socket) speaking the
 * framing on a raw socket. Frames are built with f() and read back as DataInputStreams.
 */
public final class Peer {
    public final Socket socket;
    private final DataOutputStream out;
    /**
     * Shared by the reader thread and await and guarded by its own monitor; each entry is the type
     * byte followed by the payload.
     */
    private final List<byte[]> frames = new ArrayList<byte[]>();

    public Peer(Socket socket) throws IOException {
        this.socket = socket;
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    // The loop ends only when a read throws, for example on EOF or a closed
                    // socket, and the thread then exits silently, so later awaits just time out.
                    while (true) {
                        int type = in.readUnsignedByte();
                        // Header 05 00 03 gives a 4-byte array: the type at index 0 and three
                        // payload bytes.
                        byte[] frame = new byte[in.readUnsignedShort() + 1];
                        frame[0] = (byte) type;
                        in.readFully(frame, 1, frame.length - 1);
                        synchronized (frames) {
                            frames.add(frame);
                            frames.notifyAll();
                        }
                    }
                } catch (IOException e) {
                }
            }
        });
        // Daemon, so a peer left open does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /** A peer on the stand-in server, logged in to a service. */
    public static Peer login(String nick, String password, int service) throws Exception {
        Peer peer = new Peer(new Socket("127.0.0.1", AppHarness.port));
        // Type 1 payload in this order: nick, password, a zero byte, the service byte, then
        // "peer".
        peer.send(1, f().utf(nick).utf(password).b(0).b(service).utf("peer"));
        // Any type 1 frame ends the wait; its content is not checked.
        peer.await(1);
        return peer;
    }

    public static F f() {
        return new F();
    }

    public void send(int type, F payload) throws IOException {
        byte[] p = payload.bytes.toByteArray();
        // Held across the whole frame, so frames sent from different threads never interleave.
        synchronized (out) {
            out.writeByte(type);
            out.writeShort(p.length);
            out.write(p);
            out.flush();
        }
    }

    /** Waits for the next unread frame of this type (first payload byte = sub, when sub >= 0). */
    public DataInputStream await(int type, int sub) throws Exception {
        // A fixed deadline, so wake-ups for frames that do not match do not extend the ten
        // seconds.
        long end = System.currentTimeMillis() + 10000;
        synchronized (frames) {
            while (true) {
                for (int i = 0; i < frames.size(); i++) {
                    byte[] frame = frames.get(i);
                    // frame[1] is a signed byte, so only sub values from 0 to 127 can match; the
                    // length check covers empty payloads.
                    if ((frame[0] & 0xFF) == type && (sub < 0 || frame.length > 1 && frame[1] == sub)) {
                        // Only the first match is taken; other frames stay queued in arrival order
                        // for later calls.
                        frames.remove(i);
                        // The stream starts at the payload, so a sub byte, if any, is read first;
                        // callers skip it.
                        return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("no frame of type " + type);
                }
                frames.wait(left);
            }
        }
    }

    public DataInputStream await(int type) throws Exception {
        // -1 accepts any first payload byte.
        return await(type, -1);
    }

    public void close() throws IOException {
        socket.close();
    }

    /** A frame payload written with DataOutputStream widths. */
    public static final class F {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream d = new DataOutputStream(bytes);

        public F b(int v) throws IOException {
            d.writeByte(v);
            return this;
        }

        public F s(int v) throws IOException {
            d.writeShort(v);
            return this;
        }

        public F i(int v) throws IOException {
            d.writeInt(v);
            return this;
        }

        public F utf(String v) throws IOException {
            d.writeUTF(v);
            return this;
        }

        public F raw(byte[] v) throws IOException {
            d.write(v);
            return this;
        }
    }
}
