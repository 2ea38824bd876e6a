/*
 * Tests where the test acts as the server and its frames pass through the app's own socket reader.
 * They run in name order on one shared peer: a_registrationAnswer accepts the connection, the
 * later tests log in and edit lists over it, y_serverCloses closes it, and z_connectFails points
 * Chat.serverPort at a closed port. banner checks the notification queue for an exact text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * PacketHandler, home and Yahoo side (rooms, conferences, pictures: PacketHandlerRoomsTest): the
 * test is the server, its frames go through the app's own SocketClient / PacketReader. Methods
 * build on each other.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PacketHandlerTest extends PacketHandlerSteps {
    /**
     * Linear scan of WindowManager.notifyQueue by NamedImage name with exact equality; an empty
     * queue gives false.
     */
    static boolean banner(String text) {
        for (int i = 0; i < WindowManager.notifyQueue.size(); i++) {
            if (((NamedImage) WindowManager.notifyQueue.elementAt(i)).getName().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** 6: taken keeps the Registration tab open with its text; created closes it. */
    @Test
    public void a_registrationAnswer() throws Exception {
        menu(LocalizedStrings.getRegistration());
        final RegistrationForm form = app().registrationForm;
        waitFor(() -> app().getActiveWindow() == form);
        form.inputField.setText("dave");
        press(FIRE);
        // accept runs after FIRE so the registration has started a connection; 38 and 127 arrive
        // before the 6 frame with the nick.
        peer = new Peer(listener.accept());
        peer.await(38);
        peer.await(127);
        assertEquals("dave", peer.await(6).readUTF());
        // 6 with byte 1 keeps the form open with the taken text; byte 0 below closes it, and the
        // second try reuses the same socket.
        peer.send(6, f().b(1));
        awaitDialog(LocalizedStrings.getAccountTaken());
        assertSame(form, app().findWindowByName(LocalizedStrings.getRegistration()));

        press(FIRE); // Close
        awaitNoDialog();
        form.inputField.setText("dave2");
        press(FIRE);
        assertEquals("dave2", peer.await(6).readUTF());
        peer.send(6, f().b(0));
        awaitDialog(LocalizedStrings.getPleaseExitAndWait());
        assertNull(app().findWindowByName(LocalizedStrings.getRegistration()));
        press(FIRE);
        awaitNoDialog();
    }

    /** 1 refused shows the server's text and keeps the form; 1 ok + 3 + 4 turn home into the grouped list. */
    @Test
    public void b_homeLogin() throws Exception {
        submitLogin("alice", "bad");
        // The login frame holds the nick, the password, a byte 0 and the service byte (0 for
        // home).
        DataInputStream in = peer.await(1);
        assertEquals("alice", in.readUTF());
        assertEquals("bad", in.readUTF());
        assertEquals(0, in.readByte());
        assertEquals(0, in.readByte());
        // Second byte 1 refuses, and its text is shown while signedIn stays false.
        peer.send(1, f().b(0).b(1).utf("Wrong password").b(0));
        awaitDialog("Wrong password");
        assertFalse(app().homeWindow.signedIn);
        press(FIRE); // Close
        awaitNoDialog();

        submitLogin("alice", "alice123");
        assertEquals("alice", peer.await(1).readUTF());
        peer.send(1, f().b(0).b(0).utf("Welcome alice").b(0));
        awaitDialog(LocalizedStrings.getGettingFriendList());
        TeamScreen home = app().homeWindow;
        assertTrue(home.signedIn);
        assertEquals("Menu", home.leftCommand.label);
        assertEquals(LocalizedStrings.getExit(), home.rightCommand.label);
        // homeLists sends the groups (3) and contacts (4) and waits for the four rows: two headers
        // and two contacts.
        homeLists(peer);
        assertEquals("[Friends] bob [Work] carol", rows(home.homeBuddyList));
        assertEquals(1, home.homeBuddyList.findItem("bob").presenceCode);
        assertEquals(2, app().groups.size());
    }

    /** 1 ok for service 1 turns the Yahoo tab into its list; 4 fills it. */
    @Test
    public void c_yahooLogin() throws Exception {
        // RIGHT switches to the second login tab, yahooWindow.
        press(RIGHT);
        final YahooLoginScreen yahoo = app().yahooWindow;
        assertSame(yahoo, app().getActiveWindow());
        yahoo.nickField.setText("alice_y");
        yahoo.passField.setText("ya123");
        press(SOFT1); // Login
        DataInputStream in = peer.await(1);
        assertEquals("alice_y", in.readUTF());
        in.readUTF();
        in.readByte();
        // The fourth field, 1, selects that service; the reply below starts with the same 1.
        assertEquals(1, in.readByte());
        peer.send(1, f().b(1).b(0).utf("Welcome").b(0));
        awaitDialog(LocalizedStrings.getGettingFriendList());
        assertTrue(yahoo.ready);
        assertSame(yahoo.yahooBuddyList, yahoo.items.elementAt(0));
        assertEquals(LocalizedStrings.getExit(), yahoo.rightCommand.label);
        // One contact in group -1 gives two rows: the Buddies header and bob_y.
        peer.send(4, f().b(1).i(1).raw(bytes(contact(-1, "Buddies", "bob_y", "Bob Y", 1, 1, 0))));
        waitFor(() -> yahoo.yahooBuddyList.rows.size() == 2 && dialog() == null);
        assertEquals(1, yahoo.yahooBuddyList.findItem("bob_y").presenceCode);
    }

    /** 16: home rows match by buddy id, Yahoo rows by name: status and its text; each change queues a banner. */
    @Test
    public void d_presence() throws Exception {
        // 16 carries the service, a buddy id, a name, a status, a text and a byte; here the id is
        // -1, so only the name can match.
        peer.send(16, f().b(1).i(-1).utf("bob_y").b(0).utf("").b(0));
        waitFor(() -> app().yahooWindow.yahooBuddyList.findItem("bob_y").presenceCode == 0);
        waitFor(() -> banner("bob_y" + LocalizedStrings.getIsNowOffline()));
        assertEquals(0, ((Contact) app().yahooBuddies.elementAt(0)).presenceCode);
        final BuddyListScreen list = homeList();
        // Id 101 matches bob from homeLists; status 3 queues the busy banner, while status 0 above
        // queued the offline banner.
        peer.send(16, f().b(0).i(101).utf("bob").b(3).utf("meeting").b(0));
        waitFor(() -> list.findItem("bob").presenceCode == 3);
        assertEquals("meeting", list.findItem("bob").statusMessage);
        waitFor(() -> banner("bob" + LocalizedStrings.getIsBusy()));
        // the status text stays when the list is rebuilt (here: Friends closed and opened again)
        app().selectWindowObject(app().homeWindow);
        selectRow(list, "Friends");
        // Two FIREs on the Friends header close and reopen it, rebuilding the rows.
        press(FIRE);
        press(FIRE);
        assertEquals(3, list.findItem("bob").presenceCode);
        assertEquals("meeting", list.findItem("bob").statusMessage);
    }

    /** 5: with no chat open the line goes to the unread tab; into an open chat; <DING> shows BUZZ!. */
    @Test
    public void e_messages() throws Exception {
        // With no chat open for carol, the line goes to the FriendsInRoom tab as one Entry and
        // queues a "Message: carol" banner.
        peer.send(5, f().b(0).utf("carol").utf("are you there").i(102));
        waitFor(() -> app().findWindowByName(LocalizedStrings.getFriendsInRoom()) != null
                && ((InboxScreen) app().findWindowByName(LocalizedStrings.getFriendsInRoom())).entries.size() == 1);
        InboxScreen unread = (InboxScreen) app().findWindowByName(LocalizedStrings.getFriendsInRoom());
        Entry entry = (Entry) unread.entries.elementAt(0);
        assertEquals("carol", entry.name);
        assertTrue(lastLine(entry.chatTab.messageView).endsWith(": are you there"));
        waitFor(() -> banner(LocalizedStrings.getMessage() + ": carol"));

        final BuddyChatScreen chat = openChat("bob");
        assertEquals("bob", chat.titleText);
        // Into the open chat, <DING> is shown as "bob: BUZZ!", and the unread tab still has one
        // entry.
        peer.send(5, f().b(0).utf("bob").utf("<DING>").i(101));
        waitFor(() -> lastLine(chat.messageView).equals("bob: BUZZ!"));
        assertEquals(1, unread.entries.size());
        // two taps below the only entry select nothing
        app().selectWindowObject(unread);
        Thread.sleep(200);
        // Twice an entry's assumed height; for example, a 12 px font gives 2 × (24 + 10) = 68 px,
        // which lies past the only entry.
        int below = 2 * (2 * TextUtil.fontHeight() + 10);
        unread.handlePointerPress(20, below);
        unread.handlePointerPress(20, below);
        assertEquals(0, unread.selected);
        assertEquals(1, unread.entries.size());
    }

    /** 11/1: pending, already there and unknown show their texts; added puts the row under its (new) group. */
    @Test
    public void f_addAnswers() throws Exception {
        // 11/1 results in the third byte: 1 pending, 2 already added, 3 unknown nick, 0 added
        // followed by a contact record.
        peer.send(11, f().b(1).b(0).b(1));
        awaitDialog(LocalizedStrings.getPendingRequest());
        peer.send(11, f().b(1).b(0).b(2));
        awaitDialog(LocalizedStrings.getNickAlreadyAdded());
        peer.send(11, f().b(1).b(0).b(3));
        awaitDialog(LocalizedStrings.getCannotUseNick());
        // Group 3, Club, is unknown, so it is created and listed last, and findGroupId returns 3.
        peer.send(11, f().b(1).b(0).b(0).raw(bytes(contact(3, "Club", "dave", "Dave", 1, 103, 0))));
        final BuddyListScreen list = homeList();
        waitFor(() -> list.findItem("dave") != null);
        awaitNoDialog();
        assertEquals(3, app().buddies.size());
        assertEquals(3, app().findGroupId("Club"));
        assertEquals("[Friends] bob [Work] carol [Club] dave", rows(list));
    }

    /** 27 moves a row, 13 drops an empty group, 12 drops a contact, 28 renames a group. */
    @Test
    public void g_listEdits() throws Exception {
        app().selectWindowObject(app().homeWindow);
        final BuddyListScreen list = homeList();
        // 27 moves dave to group 1; he is the third buddy (index 2), and the emptied Club header
        // remains.
        peer.send(27, f().b(0).utf("dave").i(1).utf("Friends"));
        waitFor(() -> rows(list).equals("[Friends] bob dave [Work] carol [Club]"));
        assertEquals(1, ((Contact) app().buddies.elementAt(2)).group);

        selectRow(list, "Club");
        // 13 drops group 3; findGroupId then returns 0 for the unknown name.
        peer.send(13, f().i(3).utf("Club"));
        awaitDialog(LocalizedStrings.getDeleted());
        assertEquals(0, app().findGroupId("Club"));
        assertEquals("[Friends] bob dave [Work] carol", rows(list));
        press(FIRE);
        awaitNoDialog();

        selectRow(list, "bob");
        // 12 drops dave while bob is selected, and the selection stays on bob.
        peer.send(12, f().b(0).utf("dave"));
        awaitDialog(LocalizedStrings.getDeleted());
        assertEquals("[Friends] bob [Work] carol", rows(list));
        assertEquals("bob", list.getSelectedRow().name);
        assertEquals(2, app().buddies.size());
        press(FIRE);
        awaitNoDialog();

        // 28 renames Work to Office, which keeps group id 2.
        peer.send(28, f().b(0).utf("Work").utf("Office"));
        waitFor(() -> rows(list).equals("[Friends] bob [Office] carol"));
        assertEquals(2, app().findGroupId("Office"));
    }

    /** 11/0: someone asks to add me: the add form opens with their nick locked. */
    @Test
    public void h_addRequest() throws Exception {
        // 11/0 is an incoming request; the form's nick field holds erin and has enabled set to
        // false.
        peer.send(11, f().b(0).b(0).utf("erin"));
        waitFor(() -> LocalizedStrings.getAddContact().equals(app().getActiveWindow().titleText));
        ItemListPanel form = app().getActiveWindow();
        TextInputWidget nick = null;
        for (Object item : form.items) {
            if (item instanceof TextInputWidget && ((TextInputWidget) item).getText().equals("erin")) {
                nick = (TextInputWidget) item;
            }
        }
        assertNotNull(nick);
        assertFalse(nick.enabled);
    }

    /** 20: the make-friends tab lists the people; an empty list empties the same tab. */
    @Test
    public void i_makeFriends() throws Exception {
        app().selectWindowObject(app().homeWindow);
        menu(LocalizedStrings.getMakeFriends());
        peer.await(20);
        // 20 carries a count of 2, then a name, an alias, a status and a text per person; the tab
        // shows three rows for them.
        peer.send(20, f().i(2).utf("erin").utf("Erin").b(1).utf("").utf("frank").utf("Frank").b(3).utf("hi"));
        waitFor(() -> app().getActiveWindow() instanceof MakeFriendsScreen && ((MakeFriendsScreen) app().getActiveWindow()).peopleList.rows.size() == 3);
        final MakeFriendsScreen tab = (MakeFriendsScreen) app().getActiveWindow();
        assertEquals(3, tab.peopleList.findItem("frank").presenceCode);

        app().selectWindowObject(app().homeWindow);
        // An empty 20 arrives while home is active, and the same tab comes back with no rows.
        peer.send(20, f().i(0));
        waitFor(() -> app().getActiveWindow() == tab && tab.peopleList.rows.size() == 0);
    }

    /** 7 shows the server's text; 33 offers the blog address. */
    @Test
    public void j_profileAckAndBlog() throws Exception {
        peer.send(7, f().utf("Profile saved"));
        awaitDialog("Profile saved");
        // 33 shows the address, and the dialog's left button, read by reflection, offers OpenBlog.
        peer.send(33, f().utf("http://blog.example.net/carol"));
        awaitDialog("http://blog.example.net/carol");
        assertEquals(LocalizedStrings.getOpenBlog(), ((MenuItem) field(app(), "dialogLeftButton")).label);
        press(SOFT2); // Close
        awaitNoDialog();
    }

    /** The server drops the socket: disconnect dialog, both tabs back to their login forms. */
    @Test
    public void y_serverCloses() throws Exception {
        app().selectWindowObject(app().yahooWindow);
        // Typing opens the buddy filters on both tabs, so the reset below is checked with the
        // filters open.
        type("b"); // the buddy filters are open on both tabs
        app().selectWindowObject(app().homeWindow);
        type("b");
        // Dropping the socket must clear connected, sign both tabs out to their login forms and
        // close bob's chat.
        peer.close();
        awaitDialog(LocalizedStrings.getDisconnected());
        assertFalse(SocketClient.getInstance().connected);
        TeamScreen home = app().homeWindow;
        assertFalse(home.signedIn);
        assertTrue(home.items.contains(home.nickInput));
        assertFalse(app().yahooWindow.ready);
        assertTrue(app().yahooWindow.items.contains(app().yahooWindow.nickField));
        assertNull(app().findWindowByName("bob"));
        press(SOFT2); // Close
        awaitNoDialog();
        // DOWN moves focus from the nick to the password field, which shows each form takes keys
        // again.
        press(DOWN);
        assertTrue(home.passInput.isActive());
        app().selectWindowObject(app().yahooWindow);
        press(DOWN);
        assertTrue(app().yahooWindow.passField.isActive());
    }

    /** Nothing listens on the port: the connect-failure dialog. */
    @Test
    public void z_connectFails() throws Exception {
        // The port is bound and then closed, so the login's connect is refused and the
        // connect-failure dialog appears.
        ServerSocket dead = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Chat.serverPort = dead.getLocalPort();
        dead.close();
        submitLogin("alice", "alice123");
        awaitDialog(LocalizedStrings.getConnectFailed());
    }
}
