import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 26-30: room list and join (VIP too), room chat, nick colour, members and private chat, leave. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomsTest {
    static Peer bob;
    static ChatScreen lobby;

    @BeforeClass
    public static void start() throws Exception {
        AppHarness.start();
        bob = Peer.login("bob", "bob123", 0);
        bob.send(35, Peer.f().b(2).b(1));
        bob.await(35, 2);
    }

    private static ChatScreen2 app() {
        return AppHarness.app();
    }

    /** Home Menu "Chat room": the room list tab with the server's rooms. */
    private static JointRoomScreen openRoomList() throws Exception {
        UserSteps.menu(LocalizedStrings.getChatRoom());
        AppHarness.waitFor(() -> app().getActiveWindow() instanceof JointRoomScreen
                && UserSteps.dialog() == null);
        return (JointRoomScreen) app().getActiveWindow();
    }

    /** FIRE on a room row; waits for the room tab (it opens on the members view). */
    private static ChatScreen join(JointRoomScreen list, String room) throws Exception {
        UserSteps.selectRow(list.roomField, room);
        AppHarness.press(AppHarness.FIRE);
        AppHarness.waitFor(() -> app().getActiveWindow() instanceof ChatScreen && UserSteps.dialog() == null);
        ChatScreen chat = (ChatScreen) app().getActiveWindow();
        assertEquals(room, chat.titleText);
        return chat;
    }

    /**
     * Job 26: non-VIP gets the activation offer (sent as 39, then signed out); once VIP, the VIP
     * room opens; a full room is refused with the server's reason.
     */
    @Test
    public void a_vipRoomRefusedUnlessVip() throws Exception {
        UserSteps.loginHome("alice", "alice123");
        JointRoomScreen list = openRoomList();
        assertEquals(4, list.roomField.rows.size());
        assertEquals("VIP", list.roomField.getSelectedRow().name);
        AppHarness.press(AppHarness.FIRE);
        UserSteps.waitDialog(LocalizedStrings.getSendActivationMessage());
        AppHarness.press(AppHarness.SOFT1);
        UserSteps.waitDialog(LocalizedStrings.getPleaseRestart());
        assertEquals(Arrays.asList("alice: alice"), AppHarness.server.vipRequests);
        assertFalse(app().homeWindow.showHelp);
        AppHarness.press(AppHarness.FIRE);

        AppHarness.server.account(0, "alice").vip = true;
        UserSteps.loginHome("alice", "alice123");
        JointRoomScreen rooms = openRoomList();
        join(rooms, "VIP");

        Peer carol = Peer.login("carol", "carol123", 0), bobY = Peer.login("bob_y", "yb123", 1);
        carol.send(35, Peer.f().b(2).b(3));
        bobY.send(35, Peer.f().b(2).b(3));
        bobY.await(35, 2);
        AppHarness.press(AppHarness.LEFT);
        UserSteps.selectRow(rooms.roomField, "Games");
        AppHarness.press(AppHarness.FIRE);
        UserSteps.waitDialog("Room Games is full");
        AppHarness.press(AppHarness.FIRE);
        assertSame(rooms, app().getActiveWindow());
        carol.close();
        bobY.close();
    }

    /** Job 27: join the Lobby (members view), "Chat all", then lines go both ways with the Peer. */
    @Test
    public void b_chatInRoom() throws Exception {
        lobby = join((JointRoomScreen) app().getActiveWindow(), "Lobby");
        DataInputStream in = bob.await(35, 6);
        in.skipBytes(2);
        assertEquals("alice", in.readUTF());
        AppHarness.press(AppHarness.SOFT2);
        say("hi room");
        bob.send(35, Peer.f().b(4).b(1).utf("hello alice"));
        AppHarness.waitFor(() -> lobby.chatBox.messages.size() == 2);
    }

    /** Types a room line and sends it; returns the colour byte the Peer gets it with. */
    private static int say(String text) throws Exception {
        AppHarness.type(text);
        AppHarness.press(AppHarness.FIRE);
        DataInputStream in = bob.await(35, 4);
        in.skipBytes(2);
        assertEquals("alice", in.readUTF());
        assertEquals(text, in.readUTF());
        return in.readByte();
    }

    /** The colour the newest line's nick is drawn in. */
    private static int lastNickColour() throws Exception {
        Field f = MessageBubble.class.getDeclaredField("color");
        f.setAccessible(true);
        return f.getInt(lobby.chatBox.messages.lastElement());
    }

    /**
     * Job 29: room Menu "Nick color" opens the setting; Select moves to the next colour, Menu OK
     * sends it (40) and closes it; the server then gives alice's lines that colour index, and the
     * app draws each nick (hers, and bob's with his index) in that palette colour.
     */
    @Test
    public void c_nickColour() throws Exception {
        UserSteps.menu(LocalizedStrings.getNickColor());
        ItemListPanel setting = app().getActiveWindow();
        assertEquals(LocalizedStrings.getSetting(), setting.titleText);
        AppHarness.press(AppHarness.FIRE);
        UserSteps.menu(LocalizedStrings.getOk());
        assertNull(app().findWindowByName(LocalizedStrings.getSetting()));
        assertSame(lobby, app().getActiveWindow());
        assertEquals(1, say("in colour"));
        assertEquals(Chat.palette[1], lastNickColour());
        int lines = lobby.chatBox.messages.size();
        bob.send(40, Peer.f().b(2));
        bob.send(35, Peer.f().b(4).b(1).utf("mine is 2"));
        AppHarness.waitFor(() -> lobby.chatBox.messages.size() == lines + 1);
        assertEquals(Chat.palette[2], lastNickColour());
    }

    /** Job 28: Menu "Friends in room" lists the members; "Chat" on bob opens a private chat, both ways. */
    @Test
    public void d_membersAndPrivateChat() throws Exception {
        UserSteps.menu(LocalizedStrings.getFriendsInRoom());
        AppHarness.waitFor(() -> lobby.messageField != null && UserSteps.dialog() == null);
        assertEquals(3, lobby.messageField.rows.size());
        UserSteps.selectRow(lobby.messageField, "bob");
        AppHarness.press(AppHarness.FIRE);
        ChatScreen3 chat = (ChatScreen3) app().getActiveWindow();
        assertEquals("bob", chat.titleText);
        AppHarness.type("psst");
        AppHarness.press(AppHarness.FIRE);
        DataInputStream in = bob.await(5);
        assertEquals(2, in.readByte());
        assertEquals("alice", in.readUTF());
        assertEquals("psst", in.readUTF());
        bob.send(5, Peer.f().b(2).utf("alice").utf("yes?"));
        AppHarness.waitFor(() -> chat.textBox.messages.size() == 2);
    }

    /**
     * Job 30: the room's Exit leaves it (the Peer sees it) and shows the list; the list's Exit
     * closes it with every room and private tab, and leaves all rooms.
     */
    @Test
    public void e_leaveRoomAndCloseList() throws Exception {
        AppHarness.press(AppHarness.LEFT);
        assertSame(lobby, app().getActiveWindow());
        UserSteps.menu(LocalizedStrings.getExit());
        DataInputStream in = bob.await(35, 3);
        in.skipBytes(1);
        assertEquals(1, in.readByte());
        assertEquals("alice", in.readUTF());
        assertTrue(app().getActiveWindow() instanceof JointRoomScreen);
        assertNull(app().findWindowByName("Lobby"));
        UserSteps.menu(LocalizedStrings.getExit());
        assertNull(app().findWindowByName(LocalizedStrings.getChatRoom()));
        assertNull(app().findWindowByName("VIP"));
        assertNull(app().findWindowByName("bob"));
        bob.send(35, Peer.f().b(0));
        in = bob.await(35, 0);
        in.skipBytes(3);
        assertEquals("VIP", in.readUTF());
        assertEquals(0, in.readShort());
    }
}
