import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Steps shared by the home-tab job tests: the user's keys on menus and lists, what the dialog
 * shows, and what the stand-in server holds (read through reflection: its fields are private to
 * the server package).
 */
abstract class HomeSteps {
    static ChatScreen2 app() {
        return AppHarness.app();
    }

    static void press(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            AppHarness.press(key);
        }
    }

    /** Types nick and password into the home login form and waits for the buddy list. */
    static void login(String nick, String pass) throws Exception {
        AppHarness.type(nick);
        AppHarness.press(AppHarness.DOWN);
        AppHarness.type(pass);
        AppHarness.press(AppHarness.FIRE);
        AppHarness.waitFor(() -> app().homeWindow.showHelp && app().homeWindow.menuPanel.rows.size() > 0 && dialog() == null);
    }

    /** Opens the tab's Menu (left soft key) and picks the items with these labels, one per level. */
    static void menu(String... labels) throws Exception {
        AppHarness.press(AppHarness.SOFT1);
        for (String label : labels) {
            choose(label);
        }
    }

    /** In the open popup or list menu, moves down to the item with this label and fires it. */
    static void choose(String label) throws Exception {
        AppHarness.waitFor(() -> app().popupOpen || app().listMenuOpen);
        Vector<?> items = (Vector<?>) get(app(), app().listMenuOpen ? "listItems" : "popupItems");
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            String l = ((MenuItem) items.elementAt(i)).label;
            if (l.equals(label)) {
                press(AppHarness.DOWN, i);
                AppHarness.press(AppHarness.FIRE);
                return;
            }
            all.append(" [").append(l).append(']');
        }
        throw new AssertionError("no item " + label + " in" + all);
    }

    /** The open dialog's text with its line breaks undone, or null when none is open. */
    static String dialog() throws Exception {
        if (!(Boolean) get(app(), "dialogOpen")) {
            return null;
        }
        return String.join(" ", (String[]) get(app(), "dialogLines")).replaceAll("\\s+", " ");
    }

    static void awaitDialog(String text) throws Exception {
        String want = text.replaceAll("\\s+", "");
        AppHarness.waitFor(() -> dialog() != null && dialog().replaceAll("\\s+", "").contains(want));
    }

    /** Moves the selection of a buddy list to the row with this name, as the user does with UP/DOWN. */
    static void selectRow(BuddyListScreen list, String name) throws Exception {
        for (int n = 0; n < 20 && !name.equals(list.getSelectedRow().name); n++) {
            int at = list.rows.indexOf(list.getSelectedRow());
            int to = -1;
            for (int i = 0; i < list.rows.size(); i++) {
                to = ((ItemRecord) list.rows.elementAt(i)).name.equals(name) ? i : to;
            }
            assertTrue("no row " + name, to >= 0);
            AppHarness.press(to > at ? AppHarness.DOWN : AppHarness.UP);
        }
    }

    /** The names of the rows shown, group headers in brackets. */
    static String rows(BuddyListScreen list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.rows.size(); i++) {
            ItemRecord r = (ItemRecord) list.rows.elementAt(i);
            s.append(r.state == 1 ? "[" + r.name + "]" : r.name).append(' ');
        }
        return s.toString().trim();
    }

    /** The text of the newest line of the newest bubble, and its sender: "sender: text". */
    static String lastLine(ChatScreen3 chat) {
        Vector<?> m = chat.textBox.messages;
        if (m.size() == 0) {
            return "";
        }
        MessageBubble b = (MessageBubble) m.lastElement();
        return b.text + ": " + String.join(" ", ((TextLine) b.lineEntries.lastElement()).lines).trim();
    }

    static ChatScreen3 chat() {
        return (ChatScreen3) app().getActiveWindow();
    }

    /** nick's home buddies on the stand-in server, buddy name to group name. */
    static Map<String, String> buddies(String nick) throws Exception {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (Object b : (List<?>) get(AppHarness.server.account(0, nick), "buddies")) {
            m.put((String) get(b, "name"), (String) get(get(b, "group"), "name"));
        }
        return m;
    }

    /** A field of a stand-in server (or app) object. */
    static Object get(Object o, String name) throws Exception {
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

    /** A new home user, registered (6) and logged in by a Peer; the password comes from the SMS log. */
    static Peer newUser(String nick) throws Exception {
        Peer p = new Peer(new Socket("127.0.0.1", AppHarness.port));
        p.send(6, Peer.f().utf(nick));
        p.await(6);
        String pass = null;
        for (String l : Files.readAllLines(new File(AppHarness.dir, "sms-outbox.txt").toPath())) {
            pass = l.startsWith(nick + " ") ? l.substring(nick.length() + 1) : pass;
        }
        p.send(1, Peer.f().utf(nick).utf(pass).b(0).b(0).utf("peer"));
        p.await(1);
        return p;
    }
}
