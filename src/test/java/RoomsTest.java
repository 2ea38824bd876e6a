import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 26-30: room list and join (VIP too), room chat, nick colour, members and private chat, leave. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomsTest extends AppHarness {
    static Peer bob;
    static RoomChatScreen lobby;

    @BeforeClass
    public static void setUp() throws Exception {
        bob = Peer.login("bob", "bob123", 0);
        bob.send(35, f().b(2).b(1));
        bob.await(35, 2);
    }

    /** Home Menu "Chat room": the room list tab with the server's rooms. */
    private static RoomListScreen openRoomList() throws Exception {
        menu(LocalizedStrings.getChatRoom());
        waitFor(() -> app().getActiveWindow() instanceof RoomListScreen && dialog() == null);
        return (RoomListScreen) app().getActiveWindow();
    }

    /** FIRE on a room row; waits for the room tab (it opens on the members view). */
    private static RoomChatScreen join(RoomListScreen list, String room) throws Exception {
        selectRow(list.roomList, room);
        press(FIRE);
        waitFor(() -> app().getActiveWindow() instanceof RoomChatScreen && dialog() == null);
        RoomChatScreen chat = (RoomChatScreen) app().getActiveWindow();
        assertEquals(room, chat.titleText);
        return chat;
    }

    /**
     * Job 26: non-VIP gets the activation offer (sent as 39, then signed out); once VIP, the VIP
     * room opens; a full room is refused with the server's reason.
     */
    @Test
    public void a_vipRoomRefusedUnlessVip() throws Exception {
        login("alice", "alice123");
        RoomListScreen list = openRoomList();
        assertEquals(4, list.roomList.rows.size());
        assertEquals("VIP", list.roomList.getSelectedRow().name);
        press(FIRE);
        awaitDialog(LocalizedStrings.getSendActivationMessage());
        press(SOFT1);
        awaitDialog(LocalizedStrings.getPleaseRestart());
        assertEquals(Arrays.asList("alice: alice"), server.vipRequests);
        assertFalse(app().homeWindow.signedIn);
        press(FIRE);

        server.account(0, "alice").vip = true;
        login("alice", "alice123");
        RoomListScreen rooms = openRoomList();
        join(rooms, "VIP");

        Peer carol = Peer.login("carol", "carol123", 0), bobY = Peer.login("bob_y", "yb123", 1);
        carol.send(35, f().b(2).b(3));
        bobY.send(35, f().b(2).b(3));
        bobY.await(35, 2);
        press(LEFT);
        selectRow(rooms.roomList, "Games");
        press(FIRE);
        awaitDialog("Room Games is full");
        press(FIRE);
        assertSame(rooms, app().getActiveWindow());
        carol.close();
        bobY.close();
    }

    /** Job 27: join the Lobby (members view), "Chat all", then lines go both ways with the Peer. */
    @Test
    public void b_chatInRoom() throws Exception {
        lobby = join((RoomListScreen) app().getActiveWindow(), "Lobby");
        DataInputStream in = bob.await(35, 6);
        in.skipBytes(2);
        assertEquals("alice", in.readUTF());
        press(SOFT2);
        sayInRoom("hi room");
        bob.send(35, f().b(4).b(1).utf("hello alice"));
        waitFor(() -> lobby.chatBox.messages.size() == 2);
    }

    /** Types a room line and sends it; returns the colour byte the Peer gets it with. */
    private static int sayInRoom(String text) throws Exception {
        say(text);
        DataInputStream in = bob.await(35, 4);
        in.skipBytes(2);
        assertEquals("alice", in.readUTF());
        assertEquals(text, in.readUTF());
        return in.readByte();
    }

    /** The colour the newest line's nick is drawn in. */
    private static int lastNickColour() throws Exception {
        return (Integer) field(lobby.chatBox.messages.lastElement(), "color");
    }

    /**
     * Job 29: room Menu "Nick color" opens the setting; Select moves to the next colour, Menu OK
     * sends it (40) and closes it; the server then gives alice's lines that colour index, and the
     * app draws each nick (hers, and bob's with his index) in that palette colour.
     */
    @Test
    public void c_nickColour() throws Exception {
        menu(LocalizedStrings.getNickColor());
        ItemListPanel setting = app().getActiveWindow();
        assertEquals(LocalizedStrings.getSetting(), setting.titleText);
        press(FIRE);
        menu(LocalizedStrings.getOk());
        assertNull(app().findWindowByName(LocalizedStrings.getSetting()));
        assertSame(lobby, app().getActiveWindow());
        assertEquals(1, sayInRoom("in colour"));
        assertEquals(Chat.palette[1], lastNickColour());
        int lines = lobby.chatBox.messages.size();
        bob.send(40, f().b(2));
        bob.send(35, f().b(4).b(1).utf("mine is 2"));
        waitFor(() -> lobby.chatBox.messages.size() == lines + 1);
        assertEquals(Chat.palette[2], lastNickColour());
    }

    /** Job 28: Menu "Friends in room" lists the members; "Chat" on bob opens a private chat, both ways. */
    @Test
    public void d_membersAndPrivateChat() throws Exception {
        menu(LocalizedStrings.getFriendsInRoom());
        waitFor(() -> lobby.memberList != null && dialog() == null);
        assertEquals(3, lobby.memberList.rows.size());
        selectRow(lobby.memberList, "bob");
        press(FIRE);
        BuddyChatScreen chat = chat();
        assertEquals("bob", chat.titleText);
        say("psst");
        assertEquals("alice: psst", received(bob, 2));
        bob.send(5, f().b(2).utf("alice").utf("yes?"));
        waitFor(() -> chat.messageView.messages.size() == 2);
    }

    /**
     * Job 30: the room's Exit leaves it (the Peer sees it) and shows the list; the list's Exit
     * closes it with every room and private tab, and leaves all rooms.
     */
    @Test
    public void e_leaveRoomAndCloseList() throws Exception {
        press(LEFT);
        assertSame(lobby, app().getActiveWindow());
        menu(LocalizedStrings.getExit());
        DataInputStream in = bob.await(35, 3);
        in.skipBytes(1);
        assertEquals(1, in.readByte());
        assertEquals("alice", in.readUTF());
        assertTrue(app().getActiveWindow() instanceof RoomListScreen);
        assertNull(app().findWindowByName("Lobby"));
        menu(LocalizedStrings.getExit());
        assertNull(app().findWindowByName(LocalizedStrings.getChatRoom()));
        assertNull(app().findWindowByName("VIP"));
        assertNull(app().findWindowByName("bob"));
        bob.send(35, f().b(0));
        in = bob.await(35, 0);
        in.skipBytes(3);
        assertEquals("VIP", in.readUTF());
        assertEquals(0, in.readShort());
    }
}
