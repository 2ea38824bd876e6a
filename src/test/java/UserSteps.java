import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Steps a user takes in the job tests (YahooTest, RoomsTest, ConferenceTest, DeviceTest): log in,
 * open a menu with the soft key and choose an item by its label, pick a list row, read the open
 * dialog (ChatScreen2 keeps the popup, list menu and dialog private).
 */
final class UserSteps {
    static ChatScreen2 app() {
        return AppHarness.app();
    }

    private static Object field(String name) throws Exception {
        Field f = ChatScreen2.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(app());
    }

    /** Labels of the open list menu, else of the open popup, else null. */
    static Vector<String> menuLabels() throws Exception {
        Vector items = app().listMenuOpen ? (Vector) field("listItems")
                : app().popupOpen ? (Vector) field("popupItems") : null;
        if (items == null) {
            return null;
        }
        Vector<String> labels = new Vector<String>();
        for (Object item : items) {
            labels.addElement(((MenuItem) item).label);
        }
        return labels;
    }

    /** Chooses the item with this label in the open popup or list menu: DOWN to it, then FIRE. */
    static void pick(String label) throws Exception {
        AppHarness.waitFor(() -> menuLabels() != null);
        int i = menuLabels().indexOf(label);
        assertTrue(label + " not in " + menuLabels(), i >= 0);
        for (; i > 0; i--) {
            AppHarness.press(AppHarness.DOWN);
        }
        AppHarness.press(AppHarness.FIRE);
    }

    /** Left soft key ("Menu"), then the item with this label. */
    static void menu(String label) throws Exception {
        AppHarness.press(AppHarness.SOFT1);
        pick(label);
    }

    /** The text of the open dialog without white space (its lines are wrapped), or null. */
    static String dialog() throws Exception {
        if (!(Boolean) field("dialogOpen")) {
            return null;
        }
        return String.join("", (String[]) field("dialogLines")).replaceAll("\\s", "");
    }

    static void waitDialog(String part) throws Exception {
        AppHarness.waitFor(() -> dialog() != null && dialog().contains(part.replaceAll("\\s", "")));
    }

    /** LEFT until the home tab shows. */
    static void goHome() throws Exception {
        for (int i = 0; i < 6 && app().getActiveWindow() != app().homeWindow; i++) {
            AppHarness.press(AppHarness.LEFT);
        }
        assertSame(app().homeWindow, app().getActiveWindow());
    }

    /** Logs in to home on the home tab (FIRE = Login) and waits for the buddy list. */
    static void loginHome(String nick, String pass) throws Exception {
        goHome();
        app().homeWindow.nickInput.setText(nick);
        app().homeWindow.passInput.setText(pass);
        AppHarness.press(AppHarness.FIRE);
        AppHarness.waitFor(() -> app().homeWindow.showHelp && dialog() == null
                && app().homeWindow.menuPanel.rows.size() > 0);
    }

    /** Presses DOWN or UP until the row with this name is selected. */
    static void selectRow(BuddyListScreen list, String name) throws Exception {
        int i = 0;
        while (i < list.rows.size() && !name.equals(((ItemRecord) list.rows.elementAt(i)).name)) {
            i++;
        }
        for (int n = list.rows.indexOf(list.getSelectedRow()); n != i && n < list.rows.size();
                n += n < i ? 1 : -1) {
            AppHarness.press(n < i ? AppHarness.DOWN : AppHarness.UP);
        }
        assertTrue(name + " not selected", name.equals(list.getSelectedRow().name));
    }
}
