/**
 * Receives the events of the server connection: connected, failed to connect, each frame read,
 * and the end of the connection.
 */
public interface ConnectionListener {
    void onConnected();

    void onFailed();

    void onPacket(PacketBuffer packet);

    void onClose();
}
