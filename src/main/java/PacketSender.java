import java.io.IOException;

/**
 * Each method writes a type number and then its fields in a fixed order. The order and widths must
 * match what the server reads.
 */
public final class PacketSender {
    /**
     * This one SocketClient, bound when the class loads, carries every packet sent here.
     */
    private static SocketClient connection;

    public static void sendStartupInfo() {
        try {
            // The listener is set before connecting, so it is in place once the connection opens.
            SocketClient.getInstance().setListener(PacketHandler.instance);
            SocketClient.getInstance().connect(Chat.serverHost, Chat.serverPort);
            // The provider id goes first as type 38, and the agent string follows as type 127.
            PacketSender.sendProviderId(Chat.providerId);
            new AgentLoader();
            String string2 = AgentLoader.agent;
            System.out.println(new StringBuffer("STRING= ").append(string2).toString());
            PacketBuffer packetBuffer = new PacketBuffer(127);
            try {
                packetBuffer.getOutputStream().writeUTF(string2);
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
     * Type 1 carries two strings, two bytes and one string, in that order.
     */
    public static void sendLoginDetails(String string, String string2, byte by, byte by2, String string3) {
        PacketBuffer packetBuffer = new PacketBuffer(1);
        try {
            packetBuffer.getOutputStream().writeUTF(string);
            packetBuffer.getOutputStream().writeUTF(string2);
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeByte(by2);
            packetBuffer.getOutputStream().writeUTF(string3);
            connection.send(packetBuffer);
            // Streams are closed only after a successful send. An exception skips both the send
            // and the close.
            packetBuffer.closeStreams();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Closing before the send is fine because ByteArrayOutputStream.close has no effect, so the
     * bytes stay readable.
     */
    public static void sendProviderId(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(38);
        try {
            packetBuffer.getOutputStream().writeByte(by);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        connection.send(packetBuffer);
    }

    /**
     * Type 12 carries the byte first, then the string.
     */
    public static void sendDeleteContact(String string, byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(12);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        connection.send(packetBuffer);
    }

    /**
     * Type 16 carries two bytes, then one string.
     */
    public static void sendStatus(byte by, byte by2, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(16);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeByte(by2);
            packetBuffer.getOutputStream().writeUTF(string);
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
     * Type 13 carries one 4-byte big-endian int.
     */
    public static void sendDeleteGroup(int n) {
        PacketBuffer packetBuffer = new PacketBuffer(13);
        try {
            packetBuffer.getOutputStream().writeInt(n);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
        connection.send(packetBuffer);
    }

    /**
     * Type 11 carries the byte first, then two strings. It is sent even if a write failed, and it
     * is closed after sending.
     */
    public static void sendFriendRequest(String string, String string2, byte by) {
        System.out.println("request Add friend yahoo");
        PacketBuffer packetBuffer = new PacketBuffer(11);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
            packetBuffer.getOutputStream().writeUTF(string2);
        }
        catch (IOException iOException) {
        }
        connection.send(packetBuffer);
        packetBuffer.closeStreams();
    }

    /**
     * Type 17 carries a byte, a string, a one-byte boolean and a string. A write failure skips the
     * send here.
     */
    public static void sendAddRequestReply(byte by, String string, boolean bl, String string2) {
        PacketBuffer packetBuffer = new PacketBuffer(17);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
            packetBuffer.getOutputStream().writeBoolean(bl);
            packetBuffer.getOutputStream().writeUTF(string2);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        packetBuffer.closeStreams();
    }

    /**
     * Type 6 carries one string. A failed write skips the send.
     */
    public static void sendRegisterNick(String string) {
        PacketBuffer packetBuffer = new PacketBuffer(6);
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
     * Type 2 carries one byte.
     */
    public static void sendLogout(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(2);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 20 has no payload. getOutputStream is never called, so toByteArray is null for this
     * packet.
     */
    public static void sendDatingRequest() {
        System.out.println("DATING REQUEST");
        PacketBuffer packetBuffer = new PacketBuffer(20);
        connection.send(packetBuffer);
        packetBuffer.closeStreams();
    }

    /**
     * Type 18 starts with a subcommand byte: 5 is a name, 0 an id and a name, 1, 2 and 4 an id,
     * and 3 an id and text.
     */
    public static void sendCreateConference(String string) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(5);
            packetBuffer.getOutputStream().writeUTF(string);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    public static void sendConferenceInvite(int n, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(0);
            packetBuffer.getOutputStream().writeInt(n);
            packetBuffer.getOutputStream().writeUTF(string);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    public static void sendConferenceAccept(int n) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(1);
            packetBuffer.getOutputStream().writeInt(n);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    public static void sendConferenceDecline(int n) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(2);
            packetBuffer.getOutputStream().writeInt(n);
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
     * and a trailing short 0 follow, and s2 is not written.
     */
    public static void sendInfoChange(boolean bl, String string, short s, boolean bl2, String string2, short s2) {
        System.out.println("Change info");
        PacketBuffer packetBuffer = new PacketBuffer(7);
        try {
            packetBuffer.getOutputStream().writeBoolean(bl);
            if (bl) {
                packetBuffer.getOutputStream().writeUTF(string);
                packetBuffer.getOutputStream().writeShort(s);
                packetBuffer.getOutputStream().writeBoolean(bl2);
                packetBuffer.getOutputStream().writeUTF(string2);
                packetBuffer.getOutputStream().writeShort(0);
            }
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        packetBuffer.closeStreams();
    }

    public static void sendConferenceMessage(int n, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(3);
            packetBuffer.getOutputStream().writeInt(n);
            packetBuffer.getOutputStream().writeUTF(string);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    public static void sendLeaveConference(int n) {
        PacketBuffer packetBuffer = new PacketBuffer(18);
        try {
            packetBuffer.getOutputStream().writeByte(4);
            packetBuffer.getOutputStream().writeInt(n);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 19 carries one byte, then one string.
     */
    public static void sendAvatarRequest(byte by, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(19);
        try {
            packetBuffer.getOutputStream().writeByte(by);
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
     * Type 22 carries two bytes. If the second is 1, string2 follows; if it is 0, string then
     * string2 follow; any other value adds nothing more.
     */
    public static void sendGroupMessage(byte by, byte by2, String string, String string2) {
        PacketBuffer packetBuffer = new PacketBuffer(22);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeByte(by2);
            if (by2 == 1) {
                packetBuffer.getOutputStream().writeUTF(string2);
            }
            if (by2 == 0) {
                packetBuffer.getOutputStream().writeUTF(string);
                packetBuffer.getOutputStream().writeUTF(string2);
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
     * Type 5 carries a byte, then two strings.
     */
    public static void sendChatMessage(String string, String string2, byte by) {
        System.out.println(new StringBuffer("CHATTO ").append(string).toString());
        PacketBuffer packetBuffer = new PacketBuffer(5);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
            packetBuffer.getOutputStream().writeUTF(string2);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 24 carries an int, then a string.
     */
    public static void sendPictureRequest(int n, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(24);
        try {
            packetBuffer.getOutputStream().writeInt(n);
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
     * Type 40 carries one byte.
     */
    public static void sendColor(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(40);
        try {
            packetBuffer.getOutputStream().writeByte(by);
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
     * Type 27 always uses subcommand 0, then the int and string2. by and string are not written.
     */
    public static void sendMoveContact(byte by, int n, String string, String string2) {
        PacketBuffer packetBuffer = new PacketBuffer(27);
        try {
            packetBuffer.getOutputStream().writeByte(0);
            packetBuffer.getOutputStream().writeInt(n);
            packetBuffer.getOutputStream().writeUTF(string2);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * Type 28 carries a byte, then two strings.
     */
    public static void sendRenameGroup(byte by, String string, String string2) {
        PacketBuffer packetBuffer = new PacketBuffer(28);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
            packetBuffer.getOutputStream().writeUTF(string2);
            connection.send(packetBuffer);
        }
        catch (IOException iOException) {
        }
        finally {
            packetBuffer.closeStreams();
        }
    }

    /**
     * The prebuilt packet is sent as is, and the caller keeps ownership of its streams.
     */
    public static void sendPacket(PacketBuffer packetBuffer) {
        connection.send(packetBuffer);
    }

    /**
     * Type 31 carries a byte, then a string.
     */
    public static void sendBuddyAvatarRequest(byte by, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(31);
        try {
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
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
     * Type 32 carries one byte.
     */
    public static void sendLanguage(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(32);
        try {
            packetBuffer.getOutputStream().writeByte(by);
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
     * Type 33 carries one string.
     */
    public static void sendBlogRequest(String string) {
        PacketBuffer packetBuffer = new PacketBuffer(33);
        try {
            packetBuffer.getOutputStream().writeUTF(string);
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
     * Type 34 carries one string.
     */
    public static void sendGameImageRequest(String string) {
        PacketBuffer packetBuffer = new PacketBuffer(34);
        try {
            packetBuffer.getOutputStream().writeUTF(string);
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
     * Type 39 carries one string.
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
     * status. Here by is not written.
     */
    public static void sendRoomListRequest(byte by) {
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
     * Subcommand 2 carries the room byte.
     */
    public static void sendJoinRoom(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(2);
            packetBuffer.getOutputStream().writeByte(by);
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
     * Subcommand 5 carries the room byte.
     */
    public static void sendRoomMembersRequest(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(5);
            packetBuffer.getOutputStream().writeByte(by);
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
     * Subcommand 4 carries the room byte, then the text.
     */
    public static void sendRoomChat(byte by, String string) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(4);
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeUTF(string);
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
     * Subcommand 3 carries the room byte.
     */
    public static void sendLeaveRoom(byte by) {
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(3);
            packetBuffer.getOutputStream().writeByte(by);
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
     * Subcommand 7 carries the room byte, then the status byte.
     */
    public static void sendMessageStatus(byte by, byte by2) {
        System.out.println(new StringBuffer("status = ").append(by2).toString());
        PacketBuffer packetBuffer = new PacketBuffer(35);
        try {
            packetBuffer.getOutputStream().writeByte(7);
            packetBuffer.getOutputStream().writeByte(by);
            packetBuffer.getOutputStream().writeByte(by2);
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
        // The connection is bound once when the class loads.
        new PacketSender();
        connection = SocketClient.getInstance();
    }
}
