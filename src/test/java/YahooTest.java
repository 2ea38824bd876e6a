import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 2, 6, 8 and the Yahoo side of 13: tabs, Yahoo login, one-to-one Yahoo chat, sign out. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YahooTest extends AppHarness {
    static Peer bob;

    @BeforeClass
    public static void setUp() throws Exception {
        bob = Peer.login("bob_y", "yb123", 1);
    }

    /** Job 2: LEFT/RIGHT move between the tabs and wrap around at both ends. */
    @Test
    public void a_leftAndRightMoveBetweenTabs() throws Exception {
        WindowManager app = app();
        assertSame(app.homeWindow, app.getActiveWindow());
        press(RIGHT);
        assertSame(app.yahooWindow, app.getActiveWindow());
        press(RIGHT);
        assertSame(app.homeWindow, app.getActiveWindow());
        press(LEFT);
        assertSame(app.yahooWindow, app.getActiveWindow());
    }

    /** Job 6: a wrong password is refused with the server's reason; the right one shows the buddies. */
    @Test
    public void b_loginRefusedThenAccepted() throws Exception {
        WindowManager app = app();
        app.yahooWindow.nickField.setText("alice_y");
        app.yahooWindow.passField.setText("wrong");
        press(SOFT1);
        awaitDialog("Wrong password");
        press(FIRE);
        assertNull(dialog());
        assertFalse(app.yahooWindow.ready);
        app.yahooWindow.passField.setText("ya123");
        press(SOFT1);
        waitFor(() -> app.yahooWindow.ready && dialog() == null);
        assertEquals(1, app.yahooWindow.yahooBuddyList.findItem("bob_y").presenceCode);
        assertEquals(1, bob.await(16).readByte());
    }

    /** Job 13 (Yahoo): FIRE on a buddy opens the chat tab; lines go both ways through the gateway. */
    @Test
    public void c_chatWithYahooBuddy() throws Exception {
        WindowManager app = app();
        press(DOWN);
        press(FIRE);
        BuddyChatScreen chat = chat();
        assertEquals("bob_y", chat.titleText);
        say("hi bob");
        assertEquals("alice_y: hi bob", received(bob, 1));
        bob.send(5, f().b(1).utf("alice_y").utf("hello alice"));
        waitFor(() -> chat.messageView.messages.size() == 2);
    }

    /**
     * Job 8: Exit, confirmed, closes the Yahoo chats and restores the login form (with the saved
     * ID); the buddy sees alice_y go offline.
     */
    @Test
    public void d_signOut() throws Exception {
        WindowManager app = app();
        press(LEFT);
        assertSame(app.yahooWindow, app.getActiveWindow());
        press(SOFT2);
        awaitDialog(LocalizedStrings.getAreYouSureExit());
        press(SOFT1);
        waitFor(() -> !app.yahooWindow.ready && dialog() == null);
        assertEquals(LocalizedStrings.getLogin(), app.yahooWindow.leftCommand.label);
        assertEquals("alice_y", app.yahooWindow.nickField.getText());
        assertNull(app.findWindowByName("bob_y"));
        DataInputStream in = bob.await(16);
        assertEquals(1, in.readByte());
        in.readInt();
        assertEquals("alice_y", in.readUTF());
        assertEquals(0, in.readByte());
    }
}
