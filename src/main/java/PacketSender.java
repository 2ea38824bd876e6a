/*
 * Encodes each client command as a PacketBuffer whose type number picks the command and whose
 * payload is written through DataOutputStream, then hands it to the SocketClient held in
 * connection. That field is filled once by the static initializer. sendStartupInfo is the method
 * that installs PacketHandler as the listener and calls connect. Types 18 and 35 each carry
 * several commands, told apart by a leading subcommand byte. Most methods swallow IOException, so
 * the caller is not told when a write fails.
 */
import java.io.IOException;

public final class PacketSender {
    private static SocketClient connection;

    /**
     * The listener is installed before connect is called. Any exception in the outer block, such
     * as a failed connect, ends here: the localized connect-failure message is shown, nothing is
     * rethrown, and the agent packet is not sent.
     */
    public static void sendStartupInfo() {
        try {
            SocketClient.getInstance().setListener(PacketHandler.instance);
            SocketClient.getInstance().connect(Chat.serverHost, Chat.serverPort);
            // The provider id goes first as type 38, and the agent string follows as type 127.
            PacketSender.sendProviderId(Chat.providerId);
            // Only the static AgentLoader.agent field is read afterwards; the constructed instance
            // is not kept.
            new AgentLoader();
            String agent = AgentLoader.agent;
            System.out.println(new StringBuffer("STRING= ").append(agent).toString());
            PacketBuffer packetBuffer = new PacketBuffer(127);
            // A failure while writing the agent is only printed, and the packet below is still
            // sent with whatever was written.
            try {
                packetBuffer.getOutputStream().writeUTF(agent);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            connection.send(packetBuffer);
            System.out.println("send string");
        }
        catch (Exception exception) {
            WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getConnectFailExit());
            return;
        }
    }

    /**
     * Payload order is nick, password, invisible byte, service byte, version. Each string is
     * written by writeUTF as a two-byte length plus modified UTF-8 bytes, so nick "ab" becomes 00
     * 02 61 62. Every Exception is caught here, including the NullPointerException writeUTF throws
     * for a null string, and in that case nothing is sent.
     */
    public static void sendLoginDetails(String nick, String password, byte invisible, byte service, String version) {
        PacketBuffer packetBuffer = new PacketBuffer(1);
        try {
            packetBuffer.getOutputStream().writeUTF(nick);
            packetBuffer.getOutputStream().writeUTF(password);
            packetBuffer.getOutputStream().writeByte(invisible);
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(version);
            connection.send(packetBuffer);
            packetBuffer.closeStreams();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The streams are closed in finally, before send. The written byte is still there, because
     * closing the underlying ByteArrayOutputStream has no effect on toByteArray. The payload is
     * exactly one byte.
     */
    public static void sendProviderId(byte providerId) {
        PacketBuffer packetBuffer = new PacketBuffer(38);
        try {
            packetBuffer.getOutputStream().writeByte(providerId);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        // send sits outside the try, so the packet goes out even after a swallowed IOException,
        // carrying whatever was written.
        connection.send(packetBuffer);
    }

    /**
     * Payload is the service byte, then the nick. As in sendProviderId, the buffer is closed
     * before send.
     */
    public static void sendDeleteContact(String nick, byte service) {
        PacketBuffer packetBuffer = new PacketBuffer(12);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(nick);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        connection.send(packetBuffer);
    }

    /**
     * A null text makes writeUTF throw NullPointerException, which is caught and printed. The
     * packet is then still sent, holding only the service and status bytes.
     */
    public static void sendStatus(byte service, byte status, String text) {
        PacketBuffer packetBuffer = new PacketBuffer(16);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeByte(status);
            packetBuffer.getOutputStream().writeUTF(text);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            packetBuffer.closeStreams();
        }
        connection.send(packetBuffer);
    }

    /**
     * groupId is written big-endian in four bytes, so group 5 becomes 00 00 00 05.
     */
    public static void sendDeleteGroup(int groupId) {
        PacketBuffer packetBuffer = new PacketBuffer(13);
        try {
            packetBuffer.getOutputStream().writeInt(groupId);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        connection.send(packetBuffer);
    }

    /**
     * Payload is service, nick, group. Only IOException is caught, so a null nick or group throws
     * NullPointerException out of the method before send is reached. The streams are closed only
     * after sending.
     */
    public static void sendFriendRequest(String nick, String group, byte service) {
        System.out.println("request Add friend yahoo");
        PacketBuffer packetBuffer = new PacketBuffer(11);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(nick);
            packetBuffer.getOutputStream().writeUTF(group);
        }
        catch (IOException iOException) {
        }
        connection.send(packetBuffer);
        packetBuffer.closeStreams();
    }

    /**
     * writeBoolean stores accept as one byte, 1 for true and 0 for false, between requester and
     * group. send is inside the try, so a swallowed IOException skips it, while closeStreams after
     * the catch still runs.
     */
    public static void sendAddRequestReply(byte service, String requester, boolean accept, String group) {
        PacketBuffer packetBuffer = new PacketBuffer(17);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(requester);
            packetBuffer.getOutputStream().writeBoolean(accept);
            packetBuffer.getOutputStream().writeUTF(group);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        packetBuffer.closeStreams();
    }

    /**
     * The payload is only the writeUTF form of nick. If that form would exceed 65535 bytes,
     * writeUTF throws UTFDataFormatException, which is swallowed, and nothing is sent.
     */
    public static void sendRegisterNick(String nick) {
        PacketBuffer packetBuffer = new PacketBuffer(6);
        try {
            packetBuffer.getOutputStream().writeUTF(nick);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * The one-byte payload names the service to log out of.
     */
    public static void sendLogout(byte service) {
        PacketBuffer packetBuffer = new PacketBuffer(2);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * No payload is written, so getOutputStream is never called and toByteArray on this buffer
     * returns null rather than an empty array. closeStreams then finds no stream to close.
     */
    public static void sendDatingRequest() {
        System.out.println("DATING REQUEST");
        PacketBuffer packetBuffer = new PacketBuffer(20);
        connection.send(packetBuffer);
        packetBuffer.closeStreams();
    }

    /**
     * Type 18 groups conference commands behind a leading subcommand byte: 5 create, 0 invite, 1
     * accept, 2 decline, 3 message, 4 leave. Every one except create follows it with the four-byte
     * conference id; create sends only the name.
     */
    public static void sendCreateConference(String name) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(5);
            packetBuffer.getOutputStream().writeUTF(name);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * nick names the invitee. For id 7 and nick "ab" the payload is nine bytes: 00, then 00 00 00
     * 07, then 00 02 61 62.
     */
    public static void sendConferenceInvite(int conferenceId, String nick) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(0);
            packetBuffer.getOutputStream().writeInt(conferenceId);
            packetBuffer.getOutputStream().writeUTF(nick);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Five-byte payload: subcommand 1 and the id.
     */
    public static void sendConferenceAccept(int conferenceId) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(1);
            packetBuffer.getOutputStream().writeInt(conferenceId);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Same five-byte shape as sendConferenceAccept, with subcommand 2.
     */
    public static void sendConferenceDecline(int conferenceId) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(2);
            packetBuffer.getOutputStream().writeInt(conferenceId);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 7 starts with a boolean. Only when it is true do a string, a short, a boolean, a string
     * and a trailing short 0 follow, and reserved is not written.
     */
    public static void sendInfoChange(boolean changed, String fullName, short birthYear, boolean male, String country, short reserved) {
        System.out.println("Change info");
        PacketBuffer packetBuffer = new PacketBuffer(7);
        try {
            packetBuffer.getOutputStream().writeBoolean(changed);
            // With changed false the payload is the single byte 00, and all other arguments are
            // ignored.
            if (changed) {
                packetBuffer.getOutputStream().writeUTF(fullName);
                packetBuffer.getOutputStream().writeShort(birthYear);
                packetBuffer.getOutputStream().writeBoolean(male);
                packetBuffer.getOutputStream().writeUTF(country);
                packetBuffer.getOutputStream().writeShort(0);
            }
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        // closeStreams follows the catch rather than a finally. It runs after a swallowed
        // IOException, but not when a null fullName or country throws NullPointerException out of
        // the method.
        packetBuffer.closeStreams();
    }

    /**
     * Subcommand 3 carries the id, then the text, so "hi" to conference 7 is 03, 00 00 00 07, 00
     * 02 68 69.
     */
    public static void sendConferenceMessage(int conferenceId, String text) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(3);
            packetBuffer.getOutputStream().writeInt(conferenceId);
            packetBuffer.getOutputStream().writeUTF(text);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Subcommand 4 with just the id, five bytes in all.
     */
    public static void sendLeaveConference(int conferenceId) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(4);
            packetBuffer.getOutputStream().writeInt(conferenceId);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Same service-then-nick payload as sendBuddyAvatarRequest, but sent under type 19 instead of
     * 31.
     */
    public static void sendAvatarRequest(byte service, String nick) {
        PacketBuffer packetBuffer = new PacketBuffer(19);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(nick);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 22 carries two bytes. If the second is 1, text follows; if it is 0, group then
     * text follow; any other value adds nothing more.
     */
    public static void sendGroupMessage(byte service, byte mode, String group, String text) {
        PacketBuffer packetBuffer = new PacketBuffer(22);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeByte(mode);
            // In mode 1 group is never read, so it may be null there.
            if (mode == 1) {
                packetBuffer.getOutputStream().writeUTF(text);
            }
            if (mode == 0) {
                packetBuffer.getOutputStream().writeUTF(group);
                packetBuffer.getOutputStream().writeUTF(text);
            }
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Payload is service, nick, text. For service 1, nick "ab" and text "hi" that is nine bytes:
     * 01, 00 02 61 62, 00 02 68 69.
     */
    public static void sendChatMessage(String nick, String text, byte service) {
        System.out.println(new StringBuffer("CHATTO ").append(nick).toString());
        PacketBuffer packetBuffer = new PacketBuffer(5);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(nick);
            packetBuffer.getOutputStream().writeUTF(text);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Four-byte big-endian picture id, then the chat title as a writeUTF string.
     */
    public static void sendPictureRequest(int pictureId, String chatTitle) {
        PacketBuffer packetBuffer = new PacketBuffer(24);
        try {
            packetBuffer.getOutputStream().writeInt(pictureId);
            packetBuffer.getOutputStream().writeUTF(chatTitle);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * The log line after the finally prints even when the write failed and nothing was sent.
     */
    public static void sendColor(byte colorIndex) {
        PacketBuffer packetBuffer = new PacketBuffer(40);
        try {
            packetBuffer.getOutputStream().writeByte(colorIndex);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        System.out.println("Send color");
    }

    /**
     * Type 27 always uses subcommand 0, then buddyId and group. service and name are not written.
     */
    public static void sendMoveContact(byte service, int buddyId, String name, String group) {
        PacketBuffer packetBuffer = new PacketBuffer(27);
        try {
            packetBuffer.getOutputStream().writeByte(0);
            packetBuffer.getOutputStream().writeInt(buddyId);
            packetBuffer.getOutputStream().writeUTF(group);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Payload is the service byte, then the old name, then the new name, in that order.
     */
    public static void sendRenameGroup(byte service, String oldName, String newName) {
        PacketBuffer packetBuffer = new PacketBuffer(28);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(oldName);
            packetBuffer.getOutputStream().writeUTF(newName);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Sends a caller-built buffer unchanged. Unlike the other senders it never calls closeStreams,
     * so that step stays with the caller.
     */
    public static void sendPacket(PacketBuffer packetBuffer) {
        connection.send(packetBuffer);
    }

    public static void sendBuddyAvatarRequest(byte service, String nick) {
        PacketBuffer packetBuffer = new PacketBuffer(31);
        try {
            packetBuffer.getOutputStream().writeByte(service);
            packetBuffer.getOutputStream().writeUTF(nick);
            connection.send(packetBuffer);
            System.out.println("Request Avatar");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * One byte, sent under type 32.
     */
    public static void sendLanguage(byte language) {
        PacketBuffer packetBuffer = new PacketBuffer(32);
        try {
            packetBuffer.getOutputStream().writeByte(language);
            connection.send(packetBuffer);
            System.out.println("Set Language");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * The payload is only the nick string.
     */
    public static void sendBlogRequest(String nick) {
        PacketBuffer packetBuffer = new PacketBuffer(33);
        try {
            packetBuffer.getOutputStream().writeUTF(nick);
            connection.send(packetBuffer);
            System.out.println("Set nick to take blog");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * The payload is only the title string.
     */
    public static void sendGameImageRequest(String title) {
        PacketBuffer packetBuffer = new PacketBuffer(34);
        try {
            packetBuffer.getOutputStream().writeUTF(title);
            connection.send(packetBuffer);
            System.out.println("game image requested");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * The whole request travels as one writeUTF string. If its modified UTF-8 form would exceed
     * 65535 bytes, writeUTF throws, the exception is swallowed, and nothing is sent.
     */
    public static void sendSms(String string) {
        System.out.println("send sms");
        PacketBuffer packetBuffer = new PacketBuffer(39);
        try {
            packetBuffer.getOutputStream().writeUTF(string);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 35 starts with a subcommand byte: 0 room list, 2 join, 3 leave, 4 chat, 5 members, 7
     * status. Here the argument is not written.
     */
    public static void sendRoomListRequest(byte unused) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(0);
            connection.send(packetBuffer);
            System.out.println("get Room list");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Two bytes: subcommand 2, then the one-byte room id.
     */
    public static void sendJoinRoom(byte roomId) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(2);
            packetBuffer.getOutputStream().writeByte(roomId);
            connection.send(packetBuffer);
            System.out.println("joint room");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Two bytes: subcommand 5, then the room id.
     */
    public static void sendRoomMembersRequest(byte roomId) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(5);
            packetBuffer.getOutputStream().writeByte(roomId);
            connection.send(packetBuffer);
            System.out.println("extr room member");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Subcommand 4, room id, then the text, so room 3 with "hi" gives 04 03 00 02 68 69.
     */
    public static void sendRoomChat(byte roomId, String text) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(4);
            packetBuffer.getOutputStream().writeByte(roomId);
            packetBuffer.getOutputStream().writeUTF(text);
            connection.send(packetBuffer);
            System.out.println("chat in room");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Two bytes: subcommand 3, then the room id.
     */
    public static void sendLeaveRoom(byte roomId) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(3);
            packetBuffer.getOutputStream().writeByte(roomId);
            connection.send(packetBuffer);
            System.out.println("leave room");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Three bytes: subcommand 7, room id, status.
     */
    public static void sendMessageStatus(byte roomId, byte status) {
        System.out.println(new StringBuffer("status = ").append(status).toString());
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(7);
            packetBuffer.getOutputStream().writeByte(roomId);
            packetBuffer.getOutputStream().writeByte(status);
            connection.send(packetBuffer);
            System.out.println("mess on off");
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    static {
        // Class initialization runs before any static method here executes, so connection is
        // filled from SocketClient.getInstance() ahead of every send. The PacketSender created
        // here is not kept.
        new PacketSender();
        connection = SocketClient.getInstance();
    }
}
