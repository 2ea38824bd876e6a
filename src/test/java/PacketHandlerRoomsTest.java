/*
 * Tests in which the test acts as the server: setUp logs alice in, accepts the app's socket into
 * peer, accepts the login and sends the home lists, and each test then writes frames with
 * peer.send and reads the app's replies with peer.await. The methods run in name order and share
 * state: c_conferences opens the Team tab with id 1000, which e_tapChatLines reuses, and the chats
 * opened along the way stay open for later tests. The local await helper skips one more byte, so
 * callers start reading at the field they check.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * PacketHandler, the rest: services, rooms, conferences, avatars and pictures, sent by the test as
 * the server over the app's own connection. Methods build on each
 * other.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PacketHandlerRoomsTest extends PacketHandlerSteps {
    /**
     * submitLogin comes first so that the app's connection is under way when accept blocks; with
     * the 10 s timeout set in listen, accept throws if no connection arrives.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        submitLogin("alice", "alice123");
        peer = new Peer(listener.accept());
        peer.await(1);
        // In the login reply the first byte is the service (0 for home, 1 in
        // PacketHandlerTest.c_yahooLogin) and the second is 0 for accepted (1 with a text means
        // refused).
        peer.send(1, f().b(0).b(0).utf("Welcome alice").b(0));
        homeLists(peer);
    }

    /**
     * After peer.await has consumed its part, one more payload byte is dropped; for example,
     * await(35, 2) on the Games join then yields the room id 3 as the next byte.
     */
    static DataInputStream await(int type, int sub) throws Exception {
        DataInputStream in = peer.await(type, sub);
        in.readByte();
        return in;
    }

    /** 34/0: the services are kept and each icon is asked for (34); 34/1 sets that icon. */
    @Test
    public void a_services() throws Exception {
        // Frame 34/0 carries a count of 2, then five strings per service; the app answers with one
        // 34 frame per service holding its name, in list order, and the fourth string ("8082") is
        // stored as smsRecipient.
        peer.send(34, f().b(0).i(2).utf("Top Game").utf("Snake Race").utf("http://wap.example.net/games").utf("8080").utf("GAME")
                .utf("News").utf("Headlines").utf("http://wap.example.net/news").utf("8082").utf("NEWS"));
        assertEquals("Top Game", peer.await(34).readUTF());
        assertEquals("News", peer.await(34).readUTF());
        assertEquals(2, app().serviceEntries.size());
        assertEquals("8082", ((ServiceOffer) app().serviceEntries.elementAt(1)).smsRecipient);
        byte[] icon = png(12, 12);
        // 34/1 carries a service name, the byte length and the PNG bytes; only the row with that
        // name (index 0) gets an icon, and row 1 stays null.
        peer.send(34, f().b(1).utf("Top Game").i(icon.length).raw(icon));
        waitFor(() -> ((IconItem) app().serviceItems.elementAt(0)).icon != null);
        assertNull(((IconItem) app().serviceItems.elementAt(1)).icon);
    }

    /** 35: list; join refused (text) and accepted (room tab, asks 35/5 + 35/7); members; lines; joined/left. */
    @Test
    public void b_rooms() throws Exception {
        menu(LocalizedStrings.getChatRoom());
        peer.await(35, 0);
        // 35/0 lists three rooms as a byte id, a name and two shorts; Lobby's first short, 3, is
        // the onlineCount checked below.
        peer.send(35, f().b(0).b(3).b(0).utf("VIP").s(0).s(10).b(1).utf("Lobby").s(3).s(30).b(3).utf("Games").s(2).s(2));
        // Also waits for no dialog, so the next selectRow and FIRE reach the room list.
        waitFor(() -> app().getActiveWindow() == app().roomListWindow && dialog() == null);
        BuddyListScreen rooms = app().roomListWindow.roomList;
        assertEquals("[VIP] [Lobby] [Games]", rows(rooms));
        assertEquals(3, rooms.registry.findEntry("Lobby").onlineCount);

        selectRow(rooms, "Games");
        press(FIRE);
        assertEquals(3, await(35, 2).readByte());
        // A 35/2 reply for room 3 with byte 1 shows its text in a dialog and leaves the room list
        // active.
        peer.send(35, f().b(2).b(3).b(1).utf("Room is full"));
        awaitDialog("Room is full");
        press(FIRE); // Close
        awaitNoDialog();
        assertSame(app().roomListWindow, app().getActiveWindow());

        selectRow(rooms, "Lobby");
        press(FIRE);
        assertEquals(1, await(35, 2).readByte());
        // Byte 0 with an empty text accepts the join; the app then asks for room 1 with 35/5 and
        // 35/7, and the latter carries a trailing 0.
        peer.send(35, f().b(2).b(1).b(0).utf(""));
        assertEquals(1, await(35, 5).readByte());
        DataInputStream in = await(35, 7);
        assertEquals(1, in.readByte());
        assertEquals(0, in.readByte());
        waitFor(() -> "Lobby".equals(app().getActiveWindow().titleText));
        final RoomChatScreen room = (RoomChatScreen) app().getActiveWindow();
        assertEquals(1, app().findRoom(1).status);

        // 35/5 for room 1: a short count of 2, then per member a name, an alias and two bytes;
        // bob's second byte, 3, becomes presenceCode 3.
        peer.send(35, f().b(5).b(1).s(2).utf("alice").utf("Ali").b(0).b(1).utf("bob").utf("Bobby").b(0).b(3));
        // The member list is built on arrival and added to the room's items; it lists a [Lobby]
        // header row before the members.
        waitFor(() -> room.memberList != null && room.items.contains(room.memberList) && dialog() == null);
        assertEquals("[Lobby] alice bob", rows(room.memberList));
        assertEquals(3, room.memberList.findItem("bob").presenceCode);

        // 35/4 is a line (room, sender, text); 35/6 and 35/3 append join and leave lines that end
        // in the name plus a localized suffix.
        peer.send(35, f().b(4).b(1).utf("bob").utf("hi all").b(2));
        waitFor(() -> lastLine(room.chatBox).equals("bob: hi all"));
        peer.send(35, f().b(6).b(1).utf("carol"));
        waitFor(() -> lastLine(room.chatBox).endsWith(": carol" + LocalizedStrings.getHaveJoinedGroup()));
        peer.send(35, f().b(3).b(1).utf("carol"));
        waitFor(() -> lastLine(room.chatBox).endsWith(": carol" + LocalizedStrings.getHaveLeftGroup()));
    }

    /** 18: created opens the tab; lines and leaves go into it; an invitation: Yes joins (18/1), No declines (18/2). */
    @Test
    public void c_conferences() throws Exception {
        // 18/5 with id 1000 opens a tab titled Team and makes it active.
        peer.send(18, f().b(5).i(1000).utf("Team"));
        waitFor(() -> "Team".equals(app().getActiveWindow().titleText));
        final RoomChatScreen team = (RoomChatScreen) app().getActiveWindow();
        assertEquals(1000, team.chatRoomId);
        peer.send(18, f().b(3).i(1000).utf("bob").utf("hello team").b(2));
        waitFor(() -> lastLine(team.chatBox).endsWith(": hello team"));
        peer.send(18, f().b(4).i(1000).utf("bob"));
        waitFor(() -> lastLine(team.chatBox).endsWith(": bob" + LocalizedStrings.getHaveLeftGroup()));

        // 18/0 is an invitation (id, name, inviter); SOFT1 sends 18/1 with the id and opens the
        // tab, while SOFT2 sends 18/2 and opens none.
        peer.send(18, f().b(0).i(1001).utf("Party").utf("carol"));
        awaitDialog("carol: " + LocalizedStrings.getInviteShort() + " Party");
        press(SOFT1); // Yes
        assertEquals(1001, await(18, 1).readInt());
        waitFor(() -> "Party".equals(app().getActiveWindow().titleText) && dialog() == null);
        assertEquals(1001, ((RoomChatScreen) app().getActiveWindow()).chatRoomId);

        peer.send(18, f().b(0).i(1002).utf("Quiz").utf("bob"));
        awaitDialog("bob: " + LocalizedStrings.getInviteShort() + " Quiz");
        press(SOFT2); // No
        assertEquals(1002, await(18, 2).readInt());
        awaitNoDialog();
        assertNull(app().findWindowByName("Quiz"));
    }

    /** 31: no picture (len 0) is not kept, a PNG becomes the chat's avatar; 23/0 + 23/1 parts: the picture. */
    @Test
    public void d_avatarAndPicture() throws Exception {
        // Opening bob's chat makes the app ask for his avatar with 31, byte 0 and the name.
        final BuddyChatScreen chat = openChat("bob");
        DataInputStream in = peer.await(31);
        assertEquals(0, in.readByte());
        assertEquals("bob", in.readUTF());
        byte[] avatar = png(16, 8);
        // A length of 0 leaves carol out of avatarCache, while bob's 16×8 PNG becomes chat.avatar.
        peer.send(31, f().b(0).utf("carol").i(0));
        peer.send(31, f().b(0).utf("bob").i(avatar.length).raw(avatar));
        waitFor(() -> chat.avatar != null);
        assertEquals(16, chat.avatar.getWidth());
        assertFalse(WindowManager.avatarCache.containsKey("carol"));

        // bob's picture message; FIRE on it with an empty input asks for the picture (24)
        peer.send(5, f().b(0).utf("bob").utf("\u253C7").i(101));
        waitFor(() -> lastLine(chat.messageView).endsWith(": \u253C7"));
        press(FIRE);
        in = peer.await(24);
        assertEquals(7, in.readInt());
        assertEquals("bob", in.readUTF());
        byte[] pic = png(30, 20);
        int half = pic.length / 2;
        // 23/0 announces picture 7 at 30×20 in 2 parts, which partsReceived reports once both have
        // arrived.
        peer.send(23, f().b(0).i(7).s(30).s(20).b(2).b(0));
        // Each 23/1 part carries the id, a short part index, a short length and the bytes; half
        // rounds down, so for an odd length the second part holds the extra byte, and the joined
        // bytes must equal pic.
        peer.send(23, f().b(1).i(7).s(0).s(half).raw(Arrays.copyOfRange(pic, 0, half)));
        peer.send(23, f().b(1).i(7).s(1).s(pic.length - half).raw(Arrays.copyOfRange(pic, half, pic.length)));
        waitFor(() -> chat.messageView.image != null);
        assertEquals(30, chat.messageView.image.getWidth());
        assertArrayEquals(pic, app().getPictureBytes(7));
        assertEquals(2, chat.messageView.partsReceived);
        assertTrue(chat.messageView.imageViewOpen);
    }

    /**
     * Taps on the lines of a scrolled conference: the first tap on bob's picture line (the second
     * of his bubble) focuses it, the second asks for the picture; a tap on the name above carol's
     * one-line bubble selects that bubble.
     */
    @Test
    public void e_tapChatLines() throws Exception {
        RoomChatScreen team = (RoomChatScreen) app().findWindowByName("Team");
        app().selectWindowObject(team);
        final MessageListWidget box = team.chatBox;
        // Nineteen lines in all, so the box must scroll; the wait needs scrollOffset > 0 and equal
        // to maxScroll, that is, the view at the bottom.
        for (int i = 0; i < 16; i++) {
            peer.send(18, f().b(3).i(1000).utf("bob").utf("line " + i).b(2));
        }
        peer.send(18, f().b(3).i(1000).utf("carol").utf("ok").b(2));
        peer.send(18, f().b(3).i(1000).utf("bob").utf("look").b(2));
        peer.send(18, f().b(3).i(1000).utf("bob").utf("\u253C8").b(2));
        waitFor(() -> lastLine(box).endsWith("\u253C8") && (Integer) field(box, "scrollOffset") > 0
                && field(box, "scrollOffset").equals(field(box, "maxScroll")));
        int scroll = (Integer) field(box, "scrollOffset");
        MessageBubble bob = (MessageBubble) box.messages.lastElement();
        // Screen y of bob's second line in the bubble: the line offset plus the bubble top plus
        // the header height, minus the scroll, plus 2 px to land inside the line.
        int y = ((TextLine) bob.lineEntries.elementAt(1)).yOffset + bob.bubbleY + bob.headerHeight - scroll + 2;
        box.onPointerPressed(20, y);
        // The first tap only focuses the line; the second sends 24 with picture id 8.
        box.onPointerPressed(20, y);
        assertEquals(8, peer.await(24).readInt());

        MessageBubble carol = (MessageBubble) box.messages.elementAt(box.messages.size() - 2);
        // One pixel below the top of carol's bubble falls on its name header, which selects the
        // second-to-last message.
        box.onPointerPressed(20, carol.bubbleY - scroll + 1);
        assertEquals(box.messages.size() - 2, box.selectedIndex);
    }

    /** 34/0 with no services: a conference and a chat still open and paint. */
    @Test
    public void f_noServices() throws Exception {
        // An empty 34/0 clears serviceEntries; opening and painting a conference and a chat
        // afterwards must not throw.
        peer.send(34, f().b(0).i(0));
        waitFor(() -> app().serviceEntries.size() == 0);
        peer.send(18, f().b(5).i(1003).utf("Crew"));
        waitFor(() -> "Crew".equals(app().getActiveWindow().titleText));
        // Paints into an off-screen image the size of the screen; the test has no assertion beyond
        // not throwing.
        Graphics g = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight).getGraphics();
        app().getActiveWindow().paintPanel(g);
        openChat("carol").paintPanel(g);
    }
}
