import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;

/**
 * Steps of the PacketHandler tests: the test plays the server on a ServerSocket of its own (the
 * app's Chat.serverPort points at it), reads the app's frames and writes crafted ones.
 */
abstract class PacketHandlerSteps extends AppHarness {
    static ServerSocket listener;
    static Peer peer;

    /** After AppHarness.start: Chat.serverPort on a ServerSocket of the test. */
    @BeforeClass
    public static void listen() throws Exception {
        listener = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        listener.setSoTimeout(10000);
        Chat.serverPort = listener.getLocalPort();
    }

    static Peer.F contact(int group, String groupName, String name, String alias, int status, int id, int blog) throws Exception {
        return f().i(group).utf(groupName).utf(name).utf(alias).b(status).utf("").s(-1).i(id).b(blog);
    }

    static byte[] bytes(Peer.F payload) {
        return payload.bytes.toByteArray();
    }

    /** After a home login: 3 (Friends, Work) and 4 (bob, carol); waits for the four rows. */
    static void homeLists(Peer p) throws Exception {
        p.send(3, f().i(2).i(1).utf("Friends").i(2).utf("Work"));
        p.send(4, f().b(0).i(2).raw(bytes(contact(1, "Friends", "bob", "Bobby", 1, 101, 0)))
                .raw(bytes(contact(2, "Work", "carol", "Carol K", 0, 102, 1))));
        waitFor(() -> homeList() != null && homeList().rows != null && homeList().rows.size() == 4 && dialog() == null);
    }
}
