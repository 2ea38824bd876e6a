import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/** Jobs 19, 38, 39: the camera and picture upload, a service's SMS and WAP, About and Update. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeviceTest extends AppHarness {
    static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
    /** The URLs the MIDlet asked the platform to open (the headless host only reports them). */
    static final List<String> urls = new Vector<String>();
    static Peer bob;

    @BeforeClass
    public static void setUp() throws Exception {
        Message.addListener((level, title, text, e) -> {
            if (text.startsWith(REQUEST)) {
                urls.add(text.substring(REQUEST.length()));
            }
        });
        bob = Peer.login("bob", "bob123", 0);
        login("alice", "alice123");
    }

    /** The emulator's own path for a command (soft button) of the current lcdui screen. */
    private static void command(String label) throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess(Chat.instance).getDisplayAccess();
        waitFor(() -> display.getCurrent() instanceof CameraCanvas);
        for (Object ui : display.getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) ui).getCommand();
            if (c.getLabel().equals(label)) {
                display.commandAction(c, display.getCurrent());
            }
        }
        waitFor(() -> display.getCurrent() == MainCanvas.instance);
    }

    /**
     * Job 19: chat Menu "Send image" opens the camera; Close goes back, OK shows the preview, whose
     * Send uploads it (23); the Peer is told the id and fetches (24) the same bytes.
     */
    @Test
    public void a_takeAndSendPhoto() throws Exception {
        BuddyChatScreen chat = openChat("bob");
        menu(LocalizedStrings.getSendImage());
        command(LocalizedStrings.getClose());
        assertSame(chat, app().getActiveWindow());
        menu(LocalizedStrings.getSendImage());
        command(LocalizedStrings.getOk());
        waitFor(() -> app().getActiveWindow() instanceof ImageScreen);
        ImageScreen preview = (ImageScreen) app().getActiveWindow();
        assertEquals("bob", preview.titleText);
        press(SOFT1);
        DataInputStream in = bob.await(5);
        assertEquals(0, in.readByte());
        assertEquals("alice", in.readUTF());
        String text = in.readUTF();
        assertEquals('\u253C', text.charAt(0));
        int id = Integer.parseInt(text.substring(1));
        bob.send(24, f().i(id).utf("alice"));
        in = bob.await(23, 0);
        in.skipBytes(9);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int parts = in.readByte(); parts > 0; parts--) {
            in = bob.await(23, 1);
            in.skipBytes(7);
            byte[] part = new byte[in.readShort()];
            in.readFully(part);
            bytes.write(part);
        }
        assertArrayEquals(preview.data, bytes.toByteArray());
        waitFor(() -> app().getActiveWindow() == chat);
    }

    /**
     * Job 38: Menu, "Change Profile", "Function" lists the services; SMS on the second sends its
     * text to its number; the chat's "Top Game" item opens its service's WAP page.
     */
    @Test
    public void b_serviceSmsAndWap() throws Exception {
        BuddyChatScreen chat = chat();
        goHome();
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getFunction());
        assertEquals("Game", app().getActiveWindow().titleText);
        press(DOWN);
        press(FIRE);
        pick("SMS");
        waitFor(() -> smsOutbox().equals("8081\tSTAR\n"));

        press(SOFT1);
        assertNull(app().findWindowByName("Game"));
        press(LEFT);
        assertSame(chat, app().getActiveWindow());
        menu(LocalizedStrings.getTopGame() + ": " + chat.service.serviceTitle, "Wap");
        waitFor(() -> urls.contains(chat.service.wapLink));
        assertTrue(chat.service.wapLink.startsWith("http://wap.example.net/"));

        // Weather has only a WAP page: FIRE on it in the list, or its chat item, opens it at once
        goHome();
        menu(LocalizedStrings.getChangeProfile(), LocalizedStrings.getFunction());
        ServiceListScreen list = (ServiceListScreen) app().getActiveWindow();
        int below = 5 + WindowManager.titleBarHeight + 4 * (TextDraw.fontHeight() + 2 * TextUtil.fontHeight() + 7) + 10 - ItemListPanel.topOffset;
        list.handlePointerRelease(20, below); // two taps below the last service do nothing
        list.handlePointerRelease(20, below);
        press(DOWN, 3);
        press(FIRE);
        waitFor(() -> urls.contains("http://wap.example.net/weather"));
        press(SOFT2); // the list's popup, empty
        press(SOFT1);
        urls.clear();
        WindowManager.tickerServiceIndex = 2; // the next chat opened shows the fourth service
        assertEquals("Weather", openChat("carol").service.serviceTitle);
        menu(LocalizedStrings.getTopGame() + ": Weather");
        waitFor(() -> urls.contains("http://wap.example.net/weather"));
        assertFalse(app().popupOpen);
    }

    /**
     * Job 39 (last: Update ends the MIDlet): after signing out, the login Menu "About" shows the
     * About tab; Close closes it; Update asks the platform for the WAP site.
     */
    @Test
    public void c_aboutAndUpdate() throws Exception {
        goHome();
        press(SOFT2);
        press(SOFT1);
        waitFor(() -> !app().homeWindow.signedIn);
        menu(LocalizedStrings.getAbout());
        assertSame(app().aboutWindow, app().getActiveWindow());
        press(SOFT1);
        assertSame(app().homeWindow, app().getActiveWindow());
        assertNull(app().findWindowByName(LocalizedStrings.getAbout()));
        menu(LocalizedStrings.getAbout());
        press(SOFT2);
        waitFor(() -> urls.contains("http://wap.portal.example/"));
    }
}
