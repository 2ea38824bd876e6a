import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Home account jobs (jobs.md 3, 4, 5, 7, 36), one user session after another. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeAccountTest extends HomeSteps {
    @BeforeClass
    public static void start() throws Exception {
        AppHarness.start();
    }

    /** Job 4: a bad nick is refused here, a taken nick by the server, a free nick is created. */
    @Test
    public void a_registerNick() throws Exception {
        menu(LocalizedStrings.getRegistration());
        assertEquals(LocalizedStrings.getRegistration(), app().getActiveWindow().titleText);
        AppHarness.type("bob!");
        menu(LocalizedStrings.getRegistration());
        awaitDialog(LocalizedStrings.getCannotUseNick());
        AppHarness.press(AppHarness.FIRE);
        AppHarness.press(-8);
        menu(LocalizedStrings.getRegistration());
        awaitDialog(LocalizedStrings.getAccountTaken());
        AppHarness.press(AppHarness.FIRE);
        press(-8, 3);
        AppHarness.type("newbie");
        menu(LocalizedStrings.getRegistration());
        awaitDialog(LocalizedStrings.getPleaseExitAndWait());
        AppHarness.press(AppHarness.FIRE);
        assertNotNull(AppHarness.server.account(0, "newbie"));
        assertNull(app().findWindowByName(LocalizedStrings.getRegistration()));
        AppHarness.press(AppHarness.LEFT);
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
    }

    /** Job 5: the server's refusal shows, then the right password opens the buddy list. */
    @Test
    public void b_loginRefusesWrongPassword() throws Exception {
        AppHarness.type("alice");
        AppHarness.press(AppHarness.DOWN);
        AppHarness.type("secret");
        AppHarness.press(AppHarness.FIRE);
        awaitDialog("Wrong password");
        AppHarness.press(AppHarness.FIRE);
        assertFalse(app().homeWindow.showHelp);
        press(-8, 6);
        AppHarness.type("alice123");
        AppHarness.press(AppHarness.FIRE);
        AppHarness.waitFor(() -> app().homeWindow.showHelp && app().homeWindow.menuPanel.rows.size() > 0 && dialog() == null);
        assertEquals("[Friends] bob [Work] carol", rows(app().homeWindow.menuPanel));
    }

    /** Job 36: the information form goes to the server's profile. */
    @Test
    public void c_editProfile() throws Exception {
        AppHarness.press(AppHarness.SOFT1);
        choose(LocalizedStrings.getChangeProfile());
        choose(LocalizedStrings.getChangeProfile());
        assertEquals(LocalizedStrings.getInformation(), app().getActiveWindow().titleText);
        AppHarness.type("Alice Q");
        AppHarness.press(AppHarness.DOWN);
        AppHarness.type("1990");
        press(AppHarness.DOWN, 2);
        AppHarness.press(AppHarness.SOFT2);
        AppHarness.press(AppHarness.FIRE);
        awaitDialog("Profile saved");
        Object alice = AppHarness.server.account(0, "alice");
        assertEquals("Alice Q", get(alice, "fullName"));
        assertEquals(1990, get(alice, "birthYear"));
        assertEquals(LocalizedStrings.getHanoiCity(), get(alice, "city"));
        assertEquals(true, get(alice, "male"));
        AppHarness.press(AppHarness.FIRE);
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
    }

    /** Job 7: Exit, confirmed, brings back the login form; a buddy sees alice go offline. */
    @Test
    public void d_signOut() throws Exception {
        Peer bob = Peer.login("bob", "bob123", 0);
        AppHarness.press(AppHarness.SOFT2);
        awaitDialog(LocalizedStrings.getAreYouSureExit());
        AppHarness.press(AppHarness.SOFT1);
        DataInputStream in = bob.await(16);
        in.readByte();
        in.readInt();
        assertEquals("alice", in.readUTF());
        assertEquals(0, in.readByte());
        assertFalse(app().homeWindow.showHelp);
        assertNull(dialog());
        assertEquals("alice", app().homeWindow.nickInput.getText());
        bob.close();
    }

    /** Job 5: a password field emptied by the user is asked for again, not sent. */
    @Test
    public void e_emptiedPasswordIsNotSent() throws Exception {
        AppHarness.press(AppHarness.DOWN);
        press(-8, "alice123".length());
        AppHarness.press(AppHarness.FIRE);
        assertNull("login sent with an empty password", dialog());
        assertTrue(app().homeWindow.passInput.isActive());
    }

    /** Job 3: Menu, Exit stops the app. */
    @Test
    public void f_exit() throws Exception {
        menu(LocalizedStrings.getExit());
        AppHarness.waitFor(() -> !MainCanvas.run);
    }
}
