import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Home chat jobs (jobs.md 13-18, 20, 35, 37, 40) for alice, with bob and dave online as Peers. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeChatTest extends AppHarness {
    static Peer bob;
    static Peer dave;

    @BeforeClass
    public static void setUp() throws Exception {
        bob = Peer.login("bob", "bob123", 0);
        dave = newUser("dave");
        login("alice", "alice123");
    }

    static void awaitLine(String line) throws Exception {
        waitFor(() -> lastLine(chat().messageView).equals(line));
    }

    /** Job 13: FIRE on bob opens the chat; lines go both ways. */
    @Test
    public void a_chatBothWays() throws Exception {
        assertEquals("bob", openChat("bob").titleText);
        say("hi bob");
        assertEquals("alice: hi bob", received(bob, 0));
        assertEquals("alice: hi bob", lastLine(chat().messageView));
        bob.send(5, f().b(0).utf("alice").utf("hello alice"));
        awaitLine("bob: hello alice");
        // ":P" is one smiley, the sprite of ":-P" (24)
        bob.send(5, f().b(0).utf("alice").utf("ok :P"));
        awaitLine("bob: ok \u7548");
        // a long line of wide characters with no space is cut into lines
        String wide = new String(new char[40]).replace('\0', '\u01c4');
        bob.send(5, f().b(0).utf("alice").utf(wide));
        awaitLine("bob: " + wide);
    }

    /** Job 16: Buzz shows locally and reaches bob as <DING>; bob's buzz shows as BUZZ!. */
    @Test
    public void b_buzz() throws Exception {
        menu("Buzz");
        assertEquals("alice: BUZZ!", lastLine(chat().messageView));
        assertEquals("alice: <DING>", received(bob, 0));
        bob.send(5, f().b(0).utf("alice").utf("<DING>"));
        awaitLine("bob: BUZZ!");
    }

    /** Keys in the chat's input: a clear key (-204) deletes one character, and its release is seen. */
    @Test
    public void c2_clearKeyDeletesOneCharacter() throws Exception {
        type("abc");
        press(-204);
        Thread.sleep(1500);
        assertEquals("ab", chat().inputField.getText());
        // the alternate layout's right soft key (22) deletes too, and is released
        MainCanvas.altKeyLayout = true;
        press(22);
        MainCanvas.altKeyLayout = false;
        assertEquals("a", chat().inputField.getText());
        assertFalse(((boolean[]) field(MainCanvas.instance, "keyHeldFlags"))[0x12]);
        press(-8);
    }

    /** Job 17: the symbol picked in Insert symbols goes into the line and out to bob. */
    @Test
    public void c_insertEmoticon() throws Exception {
        menu(LocalizedStrings.getInsertSymbols());
        press(RIGHT);
        press(FIRE);
        assertEquals(TextInputWidget.emoticons[1], chat().inputField.getText());
        // a tap on the right part of the fourth cell moves there; a second tap inserts it
        menu(LocalizedStrings.getInsertSymbols());
        int cell = TextDraw.fontHeight() + 3;
        int x = (Integer) field(app(), "pickerX") + 6 + 4 * cell - 2;
        int y = (Integer) field(app(), "pickerY") + 8;
        tap(x, y);
        assertEquals(3, field(app(), "pickerCol"));
        tap(x, y);
        assertEquals(TextInputWidget.emoticons[1] + TextInputWidget.emoticons[3], chat().inputField.getText());
        press(FIRE);
        assertEquals("alice: " + TextInputWidget.emoticons[1] + TextInputWidget.emoticons[3], received(bob, 0));
    }

    /** Job 18: Copy takes the selected line, Paste puts it in the input, and it can be sent. */
    @Test
    public void d_copyAndPaste() throws Exception {
        bob.send(5, f().b(0).utf("alice").utf("copy me"));
        awaitLine("bob: copy me");
        menu("Copy");
        menu("Paste");
        assertEquals("copy me", chat().inputField.getText());
        press(FIRE);
        assertEquals("alice: copy me", received(bob, 0));
    }

    /** Job 20: bob uploads a picture to alice; FIRE on its line fetches it (24) and shows it. */
    @Test
    public void e_viewPicture() throws Exception {
        byte[] b = png(16, 12);
        bob.send(23, f().b(0).i(4242).s(16).s(12).b(1).b(0).b(0).utf("alice").utf("bob"));
        bob.send(23, f().b(1).i(4242).s(0).s(b.length).raw(b));
        awaitLine("bob: \u253C4242");
        press(FIRE);
        waitFor(() -> chat().messageView.image != null);
        assertEquals(12, chat().messageView.image.getHeight());
        assertEquals(LocalizedStrings.getClose(), chat().leftCommand.label);
        press(SOFT1);
        assertNull(chat().messageView.image);
    }

    /** Job 14: Chat to... a nick that is not in the list (dave), both ways. */
    @Test
    public void f_chatToNickNotInList() throws Exception {
        goHome();
        menu(LocalizedStrings.getChangeGroup());
        assertEquals(LocalizedStrings.getChatTo(), app().getActiveWindow().titleText);
        say("dave");
        assertEquals("dave", chat().titleText);
        assertNull(app().findWindowByName(LocalizedStrings.getChatTo()));
        say("hi dave");
        assertEquals("alice: hi dave", received(dave, 0));
        dave.send(5, f().b(0).utf("alice").utf("hi alice"));
        awaitLine("dave: hi alice");
    }

    /** Job 15: a line to the group Friends, then one to everyone; bob gets both. */
    @Test
    public void g_messageGroupAndAll() throws Exception {
        goHome();
        selectRow(homeList(), "Friends");
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getConference());
        assertEquals("Friends", chat().titleText);
        say("hi friends");
        assertEquals("alice: hi friends", received(bob, 0));
        goHome();
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getChatToGroup());
        assertEquals(LocalizedStrings.getAll(), chat().titleText);
        say("hi all");
        assertEquals("alice: hi all", received(bob, 0));
    }

    /** Job 35: the make-friends list shows dave (online, not a buddy); FIRE chats, Add nick adds him. */
    @Test
    public void h_makeFriendsAndAdd() throws Exception {
        goHome();
        menu(LocalizedStrings.getMakeFriends());
        waitFor(() -> app().getActiveWindow() instanceof MakeFriendsScreen);
        BuddyListScreen people = ((MakeFriendsScreen) app().getActiveWindow()).peopleList;
        assertEquals("[" + LocalizedStrings.getMakeFriends() + "] dave", rows(people));
        app().removeWindow(app().findWindowByName("dave")); // left open by f_: FIRE opens a new one
        selectRow(people, "dave");
        press(FIRE);
        waitFor(() -> app().getActiveWindow() instanceof BuddyChatScreen);
        assertEquals("dave", chat().titleText);
        say("hi friend");
        assertEquals("alice: hi friend", received(dave, 0));
        dave.send(5, f().b(0).utf("alice").utf("hi back"));
        awaitLine("dave: hi back");
        app().selectWindowObject(app().makeFriendsWindow);
        menu(LocalizedStrings.getAddNick());
        press(FIRE);
        waitFor(() -> homeList().findItem("dave") != null);
        assertTrue(buddies("alice").containsKey("dave"));
        DataInputStream in = dave.await(11, 0);
        in.readByte();
        in.readByte();
        assertEquals("alice", in.readUTF());
    }

    /** Job 37: Open blog on carol shows the address the server gives. */
    @Test
    public void i_openBlog() throws Exception {
        goHome();
        selectRow(homeList(), "carol");
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getOpenBlog());
        awaitDialog("http://blog.example.net/carol");
        press(SOFT2);
        assertNull(dialog());
    }

    /** Job 40: carol's lines, with no chat open, wait in "Friends in room"; FIRE opens her chat. */
    @Test
    public void j_unreadCollectedInFriendsInRoom() throws Exception {
        Peer carol = Peer.login("carol", "carol123", 0);
        carol.send(5, f().b(0).utf("alice").utf("one"));
        carol.send(5, f().b(0).utf("alice").utf("two"));
        waitFor(() -> app().findWindowByName(LocalizedStrings.getFriendsInRoom()) != null);
        InboxScreen inbox = (InboxScreen) app().findWindowByName(LocalizedStrings.getFriendsInRoom());
        waitFor(() -> inbox.entries.size() == 1 && ((Entry) inbox.entries.elementAt(0)).messageCount == 2);
        assertEquals("carol", ((Entry) inbox.entries.elementAt(0)).name);
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
        press(LEFT);
        assertEquals(inbox, app().getActiveWindow());
        press(FIRE);
        assertEquals("carol", chat().titleText);
        assertTrue(lastLine(chat().messageView).endsWith(": two"));
        assertNull(app().findWindowByName(LocalizedStrings.getFriendsInRoom()));
        carol.close();
    }
}
