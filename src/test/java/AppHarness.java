import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;

import server.ChatServer;

/**
 * Test helper, the base of every test class: runs the MIDlet Chat in MicroEmulator's headless host,
 * in this JVM (system class loader, so tests see its classes), against the stand-in server started
 * on 127.0.0.1 with a fresh copy of its data file (Surefire gives every test class a JVM of its
 * own); and the steps the tests share: keys, menus, list rows, the dialog, logging in. Fields the
 * app or the server keep private are read by reflection.
 */
public abstract class AppHarness {
    public static final int SOFT1 = -6, SOFT2 = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    public static ChatServer server;
    public static int port;
    public static File dir;

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Starts the server and the MIDlet once per JVM (before the test class's own @BeforeClass). */
    @BeforeClass
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        dir = Files.createTempDirectory("chat").toFile();
        Files.copy(Paths.get("stubs/server/accounts.txt"), new File(dir, "accounts.txt").toPath());
        System.setProperty("sms.outbox", new File(dir, "sms.txt").getPath());
        server = new ChatServer(0, new File(dir, "accounts.txt").getPath());
        port = server.start();
        Thread host = new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "Chat"});
            }
        });
        host.setDaemon(true);
        host.start();
        waitFor(new Condition() {
            public boolean holds() {
                return Chat.instance != null && MainCanvas.screenState == 1 && app().yahooWindow != null;
            }
        });
        // the server-address setting, pointed at this machine
        Chat.serverHost = "127.0.0.1";
        Chat.serverPort = port;
    }

    public static WindowManager app() {
        return WindowManager.getInstance();
    }

    static BuddyChatScreen chat() {
        return (BuddyChatScreen) app().getActiveWindow();
    }

    static BuddyListScreen homeList() {
        return app().homeWindow.homeBuddyList;
    }

    /** One key press and release, then a few frames for the frame loop to handle it. */
    public static void press(int keyCode) throws InterruptedException {
        MainCanvas.instance.keyPressed(keyCode);
        Thread.sleep(120);
        MainCanvas.instance.keyReleased(keyCode);
        Thread.sleep(80);
    }

    /** One tap on the screen at x, y (pointer press and release), then a few frames. */
    static void tap(int x, int y) throws InterruptedException {
        MainCanvas.instance.pointerPressed(x, y);
        Thread.sleep(120);
        MainCanvas.instance.pointerReleased(x, y);
        Thread.sleep(120);
    }

    static void press(int keyCode, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            press(keyCode);
        }
    }

    /** Types text the way a full keyboard does, one character code at a time. */
    public static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    public static void waitFor(Condition c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Opens the active tab's Menu (left soft key) and picks the items with these labels, one per level. */
    static void menu(String... labels) throws Exception {
        press(SOFT1);
        for (String label : labels) {
            pick(label);
        }
    }

    /** In the open list menu or popup, moves DOWN to the item with this label and fires it. */
    static void pick(String label) throws Exception {
        waitFor(() -> app().popupOpen || app().listMenuOpen);
        Vector<String> labels = new Vector<String>();
        for (Object item : (Vector<?>) field(app(), app().listMenuOpen ? "listItems" : "popupItems")) {
            labels.add(((MenuItem) item).label);
        }
        assertTrue(label + " not in " + labels, labels.contains(label));
        press(DOWN, labels.indexOf(label));
        press(FIRE);
    }

    /** The open dialog's text without white space (it is wrapped into lines), or null when none is open. */
    static String dialog() throws Exception {
        if (!(Boolean) field(app(), "dialogOpen")) {
            return null;
        }
        return String.join("", (String[]) field(app(), "dialogLines")).replaceAll("\\s", "");
    }

    /** Waits for a dialog whose text contains this part (white space aside). */
    static void awaitDialog(String part) throws Exception {
        waitFor(() -> dialog() != null && dialog().contains(part.replaceAll("\\s", "")));
    }

    static void awaitNoDialog() throws Exception {
        waitFor(() -> dialog() == null);
    }

    /** LEFT until the home tab shows. */
    static void goHome() throws Exception {
        for (int i = 0; i < 10 && app().getActiveWindow() != app().homeWindow; i++) {
            press(LEFT);
        }
        assertSame(app().homeWindow, app().getActiveWindow());
    }

    /** On the home tab, fills in the login form and presses FIRE (Login). */
    static void submitLogin(String nick, String pass) throws Exception {
        goHome();
        app().homeWindow.nickInput.setText(nick);
        app().homeWindow.passInput.setText(pass);
        press(FIRE);
    }

    /** Logs in to home and waits for the buddy list. */
    static void login(String nick, String pass) throws Exception {
        submitLogin(nick, pass);
        waitFor(() -> app().homeWindow.signedIn && homeList().rows.size() > 0 && dialog() == null);
    }

    /** FIRE on the buddy's row of the home list; waits for the chat tab. */
    static BuddyChatScreen openChat(String nick) throws Exception {
        goHome();
        selectRow(homeList(), nick);
        press(FIRE);
        waitFor(() -> app().getActiveWindow() instanceof BuddyChatScreen);
        return chat();
    }

    /** Presses DOWN or UP until the row (contact or group header) with this name is selected. */
    static void selectRow(BuddyListScreen list, String name) throws Exception {
        for (int n = 0; n < 20 && !name.equals(selected(list)); n++) {
            int to = -1;
            for (int i = 0; i < list.rows.size(); i++) {
                to = ((ItemRecord) list.rows.elementAt(i)).name.equals(name) ? i : to;
            }
            assertTrue("no row " + name, to >= 0);
            press(to > list.rows.indexOf(list.getSelectedRow()) ? DOWN : UP);
        }
        assertEquals(name, selected(list));
    }

    private static String selected(BuddyListScreen list) {
        return list.getSelectedRow() == null ? null : list.getSelectedRow().name;
    }

    /** The names of the rows shown, group headers in brackets: "[Friends] bob [Work] carol". */
    static String rows(BuddyListScreen list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.rows.size(); i++) {
            ItemRecord r = (ItemRecord) list.rows.elementAt(i);
            s.append(r.rowKind == 1 ? "[" + r.name + "]" : r.name).append(' ');
        }
        return s.toString().trim();
    }

    /** The newest line of the newest bubble of a chat box with its sender, "sender: text", or "". */
    /** Types a line in the open chat and sends it with FIRE. */
    static void say(String text) throws Exception {
        type(text);
        press(FIRE);
    }

    /** The next one-to-one message the peer gets on this service: "from: text". */
    static String received(Peer p, int service) throws Exception {
        DataInputStream in = p.await(5);
        assertEquals(service, in.readByte());
        return in.readUTF() + ": " + in.readUTF();
    }

    static String lastLine(MessageListWidget box) {
        if (box.messages.size() == 0) {
            return "";
        }
        MessageBubble b = (MessageBubble) box.messages.lastElement();
        return b.senderName + ": " + String.join("", ((TextLine) b.lineEntries.lastElement()).lines);
    }

    static Peer.F f() {
        return Peer.f();
    }

    /** A new home user, registered (6) and logged in by a Peer; the password comes from the SMS log. */
    static Peer newUser(String nick) throws Exception {
        Peer p = new Peer(new Socket("127.0.0.1", port));
        p.send(6, f().utf(nick));
        p.await(6);
        String pass = null;
        for (String l : Files.readAllLines(new File(dir, "sms-outbox.txt").toPath())) {
            pass = l.startsWith(nick + " ") ? l.substring(nick.length() + 1) : pass;
        }
        p.send(1, f().utf(nick).utf(pass).b(0).b(0).utf("peer"));
        p.await(1);
        return p;
    }

    /** nick's home buddies on the stand-in server, buddy name to group name. */
    static Map<String, String> buddies(String nick) throws Exception {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (Object b : (List<?>) field(server.account(0, nick), "buddies")) {
            m.put((String) field(b, "name"), (String) field(field(b, "group"), "name"));
        }
        return m;
    }

    /** A field of an app or stand-in server object, private or inherited. */
    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The lines recorded by the stand-in SMS carrier. */
    public static String smsOutbox() throws Exception {
        File f = new File(System.getProperty("sms.outbox"));
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }
}
