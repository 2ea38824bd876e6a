import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Home account jobs (jobs.md 3, 4, 5, 7, 36), one user session after another. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeAccountTest extends AppHarness {
    /** Job 4: a bad nick is refused here, a taken nick by the server, a free nick is created. */
    @Test
    public void a_registerNick() throws Exception {
        menu(LocalizedStrings.getRegistration());
        assertEquals(LocalizedStrings.getRegistration(), app().getActiveWindow().titleText);
        type("bob!");
        menu(LocalizedStrings.getRegistration());
        awaitDialog(LocalizedStrings.getCannotUseNick());
        press(FIRE);
        press(-8);
        menu(LocalizedStrings.getRegistration());
        awaitDialog(LocalizedStrings.getAccountTaken());
        press(FIRE);
        press(-8, 3);
        type("newbie");
        menu(LocalizedStrings.getRegistration());
        awaitDialog(LocalizedStrings.getPleaseExitAndWait());
        press(FIRE);
        assertNotNull(server.account(0, "newbie"));
        assertNull(app().findWindowByName(LocalizedStrings.getRegistration()));
        press(LEFT);
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
    }

    /** Job 5: the server's refusal shows, then the right password opens the buddy list. */
    @Test
    public void b_loginRefusesWrongPassword() throws Exception {
        type("alice");
        press(DOWN);
        type("secret");
        assertEquals(6, ((String) field(app().homeWindow.passInput, "maskedText")).length());
        press(FIRE);
        awaitDialog("Wrong password");
        press(FIRE);
        assertFalse(app().homeWindow.signedIn);
        press(-8, 6);
        type("alice123");
        press(FIRE);
        waitFor(() -> app().homeWindow.signedIn && homeList().rows.size() > 0 && dialog() == null);
        assertEquals("[Friends] bob [Work] carol", rows(homeList()));
    }

    /** Job 36: the information form goes to the server's profile. */
    @Test
    public void c_editProfile() throws Exception {
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getChangeProfile());
        assertEquals(LocalizedStrings.getInformation(), app().getActiveWindow().titleText);
        type("Alice Q");
        press(DOWN);
        type("1990");
        press(DOWN, 2);
        press(SOFT2);
        press(FIRE);
        awaitDialog("Profile saved");
        Object alice = server.account(0, "alice");
        assertEquals("Alice Q", field(alice, "fullName"));
        assertEquals(1990, field(alice, "birthYear"));
        assertEquals(LocalizedStrings.getHanoiCity(), field(alice, "city"));
        assertEquals(true, field(alice, "male"));
        press(FIRE);
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
    }

    /** Job 7: Exit, confirmed, brings back the login form; a buddy sees alice go offline. */
    @Test
    public void d_signOut() throws Exception {
        Peer bob = Peer.login("bob", "bob123", 0);
        press(SOFT2);
        awaitDialog(LocalizedStrings.getAreYouSureExit());
        press(SOFT1);
        DataInputStream in = bob.await(16);
        in.readByte();
        in.readInt();
        assertEquals("alice", in.readUTF());
        assertEquals(0, in.readByte());
        assertFalse(app().homeWindow.signedIn);
        assertNull(dialog());
        assertEquals("alice", app().homeWindow.nickInput.getText());
        bob.close();
    }

    /** Job 5: a password field emptied by the user is asked for again, not sent. */
    @Test
    public void e_emptiedPasswordIsNotSent() throws Exception {
        press(DOWN);
        press(-8, "alice123".length());
        press(FIRE);
        assertNull("login sent with an empty password", dialog());
        assertTrue(app().homeWindow.passInput.isActive());
    }

    /** Job 3: Menu, Exit stops the app. */
    @Test
    public void f_exit() throws Exception {
        menu(LocalizedStrings.getExit());
        waitFor(() -> !MainCanvas.run);
    }
}
