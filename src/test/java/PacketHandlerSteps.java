import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Vector;

/**
 * Steps of the PacketHandler tests: the test plays the server on a ServerSocket of its own (the
 * app's Chat.serverPort points at it), reads the app's frames and writes crafted ones; helpers read
 * the dialog (ChatScreen2 keeps it private), pick menu items and list rows.
 */
abstract class PacketHandlerSteps {
    static ServerSocket server;
    static Peer peer;

    /** Starts the app with Chat.serverPort on a ServerSocket of the test. */
    static void startApp() throws Exception {
        AppHarness.start();
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
        Chat.serverPort = server.getLocalPort();
    }

    static ChatScreen2 app() {
        return AppHarness.app();
    }

    static Peer.F f() {
        return Peer.f();
    }

    static void waitFor(AppHarness.Condition c) throws Exception {
        AppHarness.waitFor(c);
    }

    static Object appField(String name) throws Exception {
        Field f = ChatScreen2.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(app());
    }

    /** The open dialog's text without spaces (it is wrapped into lines), or null. */
    static String dialog() throws Exception {
        if (!(Boolean) appField("dialogOpen")) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (String line : (String[]) appField("dialogLines")) {
            b.append(line);
        }
        return b.toString().replaceAll("\\s", "");
    }

    static void awaitDialog(final String text) throws Exception {
        waitFor(() -> text.replaceAll("\\s", "").equals(dialog()));
    }

    static void awaitNoDialog() throws Exception {
        waitFor(() -> dialog() == null);
    }

    /** Opens the active tab's Menu (left soft key) and picks the item with this label. */
    static void menu(String label) throws Exception {
        AppHarness.press(AppHarness.SOFT1);
        waitFor(() -> app().popupOpen);
        Vector<?> items = (Vector<?>) appField("popupItems");
        int i = 0;
        while (!((MenuItem) items.elementAt(i)).label.equals(label)) {
            i++; // no such item: ArrayIndexOutOfBoundsException
        }
        for (int k = 0; k < i; k++) {
            AppHarness.press(AppHarness.DOWN);
        }
        AppHarness.press(AppHarness.FIRE);
    }

    /** Moves the list's selection onto the row (contact or header) with this name. */
    static void select(BuddyListScreen list, String name) throws Exception {
        int target = -1;
        for (int i = 0; i < list.rows.size(); i++) {
            if (((ItemRecord) list.rows.elementAt(i)).name.equals(name)) {
                target = i;
            }
        }
        for (int n = 0; n < 20 && list.rows.indexOf(list.getSelectedRow()) != target; n++) {
            AppHarness.press(list.rows.indexOf(list.getSelectedRow()) < target ? AppHarness.DOWN : AppHarness.UP);
        }
    }

    /** The list's row names (group headers and contacts), space-separated. */
    static String names(BuddyListScreen list) {
        StringBuilder b = new StringBuilder();
        for (Object row : list.rows.toArray()) {
            b.append(b.length() == 0 ? "" : " ").append(((ItemRecord) row).name);
        }
        return b.toString();
    }

    static Peer.F contact(int group, String groupName, String name, String alias, int status, int id, int blog) throws Exception {
        return f().i(group).utf(groupName).utf(name).utf(alias).b(status).utf("").s(-1).i(id).b(blog);
    }

    /** Whether the last text line of a chat box is this text (white space aside: lines are wrapped). */
    static boolean shows(ChatListScreen box, String text) {
        if (box.messages.size() == 0) {
            return false;
        }
        MessageBubble bubble = (MessageBubble) box.messages.lastElement();
        String line = String.join("", ((TextLine) bubble.lineEntries.lastElement()).lines);
        return line.replaceAll("\\s", "").equals(text.replaceAll("\\s", ""));
    }

    static String lastSender(ChatListScreen box) {
        return ((MessageBubble) box.messages.lastElement()).text;
    }

    static boolean banner(String text) {
        for (int i = 0; i < ChatScreen2.notifyQueue.size(); i++) {
            if (((NamedImage) ChatScreen2.notifyQueue.elementAt(i)).getName().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** After a home login: 3 (Friends, Work) and 4 (bob, carol); waits for the four rows. */
    static void homeLists(Peer p) throws Exception {
        p.send(3, f().i(2).i(1).utf("Friends").i(2).utf("Work"));
        p.send(4, f().b(0).i(2).raw(bytes(contact(1, "Friends", "bob", "Bobby", 1, 101, 0)))
                .raw(bytes(contact(2, "Work", "carol", "Carol K", 0, 102, 1))));
        waitFor(() -> app().homeWindow.menuPanel != null && app().homeWindow.menuPanel.rows != null
                && app().homeWindow.menuPanel.rows.size() == 4 && dialog() == null);
    }

    static byte[] bytes(Peer.F payload) {
        return payload.bytes.toByteArray();
    }

    static void fillHomeLogin(String nick, String pass) {
        app().homeWindow.nickInput.setText(nick);
        app().homeWindow.passInput.setText(pass);
    }
}
