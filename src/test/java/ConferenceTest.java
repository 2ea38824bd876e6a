import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 31-34: create a conference, invite, chat and leave, answer invitations. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConferenceTest extends AppHarness {
    static Peer bob;
    static RoomChatScreen team;

    @BeforeClass
    public static void setUp() throws Exception {
        bob = Peer.login("bob", "bob123", 0);
        login("alice", "alice123");
    }

    /**
     * Job 31: Menu, "Change Profile", "Information" opens the form; OK with no name keeps it open,
     * with a name it sends 18/5, closes, and the conference tab opens.
     */
    @Test
    public void a_createConference() throws Exception {
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getInformation());
        ItemListPanel form = app().getActiveWindow();
        assertEquals(LocalizedStrings.getConference(), form.titleText);
        press(FIRE);
        assertSame(form, app().getActiveWindow());
        type("Team");
        press(FIRE);
        waitFor(() -> app().getActiveWindow() instanceof RoomChatScreen);
        team = (RoomChatScreen) app().getActiveWindow();
        assertEquals("Team", team.titleText);
        assertTrue(team.chatRoomId >= 1000);
        assertNull(app().findWindowByName(LocalizedStrings.getConference()));
    }

    /** Menu "Invite" on the buddy's row, then Yes on the confirmation. */
    private static void invite(String nick) throws Exception {
        selectRow(team.inviteList, nick);
        menu(LocalizedStrings.getInvite());
        awaitDialog(nick);
        press(SOFT1);
    }

    /**
     * Job 32: Menu "Invite" shows the buddies; inviting offline carol gets the server's notice;
     * bob, online, gets the invitation (18/0) and accepts.
     */
    @Test
    public void b_inviteBuddy() throws Exception {
        menu(LocalizedStrings.getInvite());
        invite("carol");
        awaitDialog("carol is not online");
        press(FIRE);
        invite("bob");
        DataInputStream in = bob.await(18, 0);
        in.skipBytes(1);
        assertEquals(team.chatRoomId, in.readInt());
        assertEquals("Team", in.readUTF());
        assertEquals("alice", in.readUTF());
        bob.send(18, f().b(1).i(team.chatRoomId));
        waitFor(() -> team.chatBox.messages.size() == 1);
        press(SOFT2);
        assertTrue(team.active);
    }

    /** Job 33: lines go both ways (18/3); Menu "Exit" leaves (18/4) and closes the tab. */
    @Test
    public void c_chatAndLeave() throws Exception {
        type("hello team");
        press(FIRE);
        DataInputStream in = bob.await(18, 3);
        in.skipBytes(5);
        assertEquals("alice", in.readUTF());
        assertEquals("hello team", in.readUTF());
        bob.send(18, f().b(3).i(team.chatRoomId).utf("hi alice"));
        waitFor(() -> team.chatBox.messages.size() == 3);
        menu(LocalizedStrings.getExit());
        in = bob.await(18, 4);
        in.skipBytes(5);
        assertEquals("alice", in.readUTF());
        assertNull(app().findWindowByName("Team"));
        assertSame(app().homeWindow, app().getActiveWindow());
    }

    /** Bob creates a conference and invites alice; returns its id once the app shows the invitation. */
    private static int invitedTo(String name) throws Exception {
        bob.send(18, f().b(5).utf(name));
        DataInputStream in = bob.await(18, 5);
        in.skipBytes(1);
        int id = in.readInt();
        bob.send(18, f().b(0).i(id).utf("alice"));
        awaitDialog("bob:");
        awaitDialog(name);
        return id;
    }

    /** Job 34: Yes joins (18/1) and opens the conference tab; No declines (18/2) and opens nothing. */
    @Test
    public void d_answerInvitations() throws Exception {
        int id = invitedTo("Bobs");
        press(SOFT1);
        DataInputStream in = bob.await(18, 1);
        in.skipBytes(1);
        assertEquals(id, in.readInt());
        assertEquals("alice", in.readUTF());
        RoomChatScreen chat = (RoomChatScreen) app().getActiveWindow();
        assertEquals("Bobs", chat.titleText);
        bob.send(18, f().b(3).i(id).utf("welcome"));
        waitFor(() -> chat.chatBox.messages.size() == 1);

        id = invitedTo("Other");
        press(SOFT2);
        in = bob.await(18, 2);
        in.skipBytes(1);
        assertEquals(id, in.readInt());
        assertNull(dialog());
        assertNull(app().findWindowByName("Other"));
    }
}
