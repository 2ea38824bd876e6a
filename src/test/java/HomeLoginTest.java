import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class HomeLoginTest {
    @BeforeClass
    public static void start() throws Exception {
        AppHarness.start();
    }

    @Test
    public void loginShowsBuddiesAndChatsBothWays() throws Exception {
        final ChatScreen2 app = AppHarness.app();
        app.homeWindow.nickInput.setText("alice");
        app.homeWindow.passInput.setText("alice123");
        AppHarness.press(AppHarness.FIRE);
        AppHarness.waitFor(new AppHarness.Condition() {
            public boolean holds() {
                return app.homeWindow.showHelp && app.homeWindow.menuPanel.rows != null && app.homeWindow.menuPanel.rows.size() == 4;
            }
        });
        Peer bob = Peer.login("bob", "bob123", 0);
        AppHarness.waitFor(new AppHarness.Condition() {
            public boolean holds() {
                return app.homeWindow.menuPanel.findItem("bob").count == 1;
            }
        });
        AppHarness.press(AppHarness.DOWN);
        AppHarness.press(AppHarness.FIRE);
        assertTrue(app.getActiveWindow() instanceof ChatScreen3);
        assertEquals("bob", app.getActiveWindow().titleText);
        AppHarness.type("hi bob");
        AppHarness.press(AppHarness.FIRE);
        DataInputStream in = bob.await(5);
        assertEquals(0, in.readByte());
        assertEquals("alice", in.readUTF());
        assertEquals("hi bob", in.readUTF());
        bob.send(5, Peer.f().b(0).utf("alice").utf("hello alice"));
        final ChatScreen3 chat = (ChatScreen3) app.getActiveWindow();
        AppHarness.waitFor(new AppHarness.Condition() {
            public boolean holds() {
                return chat.textBox.messages.size() == 2;
            }
        });
    }
}
