package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One client connection of the stand-in chat server: the accounts it is logged in to (home and
 * Yahoo at once), its startup data and room nick colour, and the framed writer
 * (u8 type, u16 length, payload).
 */
final class Session {
    final int no;
    final Socket socket;
    private final DataOutputStream out;
    Account home;
    Account yahoo;
    int provider = -1;
    int language = -1;
    String agent = "";
    int color;

    Session(int no, Socket socket) throws IOException {
        this.no = no;
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    Account account(int service) {
        return service == 0 ? home : service == 1 ? yahoo : null;
    }

    /** The name this connection shows in rooms and conferences: home nick, else Yahoo id. */
    String name() {
        return home != null ? home.nick : yahoo != null ? yahoo.nick : null;
    }

    /** The service that name() belongs to. */
    int nameService() {
        return home != null ? 0 : 1;
    }

    synchronized void send(int type, byte[] payload) {
        ChatServer.log(this, "->", type, payload);
        if (payload.length > 65535) {
            System.out.println("  dropped: payload too long");
            return;
        }
        try {
            out.writeByte(type);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    public String toString() {
        String n = name();
        return "s" + no + (n == null ? "" : " " + n);
    }
}
