import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.ChatServer;

/**
 * Test helper: runs the MIDlet Chat in MicroEmulator's headless host, in this JVM (system class
 * loader, so tests see its classes), against the stand-in server started on 127.0.0.1 with a fresh
 * copy of its data file. Surefire gives every test class a JVM of its own.
 */
public final class AppHarness {
    public static final int SOFT1 = -6, SOFT2 = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    public static ChatServer server;
    public static int port;
    public static File dir;

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Starts the server and the MIDlet once per JVM. */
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
                return Chat.instance != null && MainCanvas.screenState == 1 && app().settings != null;
            }
        });
        // the server-address setting, pointed at this machine
        Chat.serverHost = "127.0.0.1";
        Chat.serverPort = port;
    }

    public static ChatScreen2 app() {
        return ChatScreen2.getInstance();
    }

    /** One key press and release, then a few frames for the frame loop to handle it. */
    public static void press(int keyCode) throws InterruptedException {
        MainCanvas.instance.keyPressed(keyCode);
        Thread.sleep(120);
        MainCanvas.instance.keyReleased(keyCode);
        Thread.sleep(80);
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

    /** The lines recorded by the stand-in SMS carrier. */
    public static String smsOutbox() throws Exception {
        File f = new File(System.getProperty("sms.outbox"));
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }
}
