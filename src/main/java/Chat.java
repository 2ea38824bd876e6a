/*
 * Sets up the MIDlet in its constructor, not in startApp, which is empty. The constructor reads a
 * provider id from the /provider.txt resource and loads any saved server address. It then reads
 * the theme, language, type speed and vibrate settings through RecordStoreHelper, falls back to
 * defaults, creates the main canvas and makes MainCanvas.instance the current display. The server
 * address is kept as "host:port" text in record 1 of the record store "vtAVIP". destroyApp and
 * exitApp only clear MainCanvas.run.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

// MIDlet entry point: loads saved settings and the server address from RMS
public class Chat extends MIDlet {
  static MainCanvas mainScreen;
  public static Chat instance;
  /**
   * Parsed from the text of /provider.txt. If the resource is absent or its text is not a
   * byte-range integer, the exception is caught and this stays 0.
   */
  public static byte providerId;

  public static String version = "1.1.3";

  public static int themeIndex = 0;

  public static String serverHost = "203.0.113.10";
  public static int serverPort = 12345;

  public static byte bootFlag = 0;
  public static int[] palette = new int[] {197379, 29267, 12648501, 13828314, 3826158, 8282880, 16753152};
  public static int chosenNickColor = 0;

  public Chat() {
    InputStream in = this.getClass().getResourceAsStream("/provider.txt");

    try {
      // The buffer is sized by available() and filled by one read, so the whole resource is
      // expected to be available at once.
      byte[] buffer = new byte[in.available()];
      in.read(buffer);
      providerId = Byte.parseByte(new String(buffer, "UTF-8"));
    } catch (Exception e) {
      e.printStackTrace();
    }

    loadServerAddress();

    LocalizedStrings.language = 2;

    // A readInt result of -1 means no saved value, so the default applies. A saved value is read a
    // second time to assign it.
    if (RecordStoreHelper.readInt("theme") == -1) {
      themeIndex = 0;
    } else {
      themeIndex = RecordStoreHelper.readInt("theme");
    }

    if (RecordStoreHelper.readInt("language") == -1) {
      LocalizedStrings.language = 2;
    } else {
      LocalizedStrings.language = RecordStoreHelper.readInt("language");
    }

    // Language 2 is always replaced by 3, whether it came from the default or from storage.
    if (LocalizedStrings.language == 2) {
      LocalizedStrings.language = 3;
    }

    if (RecordStoreHelper.readInt("typespeed") == -1) {
      TextInputWidget.typeSpeed = 3;
    } else {
      TextInputWidget.typeSpeed = RecordStoreHelper.readInt("typespeed");
    }

    if (RecordStoreHelper.readInt("vibrate") == -1) {
      TextInputWidget.vibrate = 1;
    } else {
      TextInputWidget.vibrate = RecordStoreHelper.readInt("vibrate");
    }

    System.out.println(new StringBuffer("VIBRATE= ").append(TextInputWidget.vibrate).toString());
    // mainScreen and instance are assigned before the canvas is shown, but the display is given
    // MainCanvas.instance rather than mainScreen.
    mainScreen = new MainCanvas();
    instance = this;
    Display.getDisplay(this).setCurrent(MainCanvas.instance);
  }

  // Reads a saved "host:port" pair, if any, and overrides the default server
  public static void loadServerAddress() {
    byte[] data = null;

    String text;
    // The labeled block leaves text null when no record exists, so the parse below is skipped and
    // the defaults stay.
    read:
    {
      data = loadRecord("AVIP");
      if (data == null) {
        text = null;
        break read;
      }

      text = new String(data);
    }

    if (text != null) {
      try {
        // For "abc:80", host is "abc" and port is 80. With no colon, indexOf returns -1 and
        // substring throws, so nothing changes. A bad port throws after serverHost has already
        // been assigned, so the host changes but the port keeps its old value.
        int colonIndex = text.indexOf(":");
        String host = text.substring(0, colonIndex);
        String port = text.substring(colonIndex + 1);
        serverHost = host;
        serverPort = Integer.parseInt(port);
        System.out.println(new StringBuffer("IP= ").append(serverHost).toString());
      } catch (Exception e) {
        ;
      }
    }
  }

  public static void saveServerAddress(String address) {
    byte[] bytes = address.getBytes();
    String name = "AVIP";

    try {
      RecordStore store;
      // Record 1 is overwritten when the store already has records. Otherwise the record is added
      // as the store's first. Any RMS error is silently ignored.
      if ((store = RecordStore.openRecordStore(new StringBuffer("vt").append(name).toString(), true)).getNumRecords() > 0) {
        store.setRecord(1, bytes, 0, bytes.length);
      } else {
        store.addRecord(bytes, 0, bytes.length);
      }

      store.closeRecordStore();
    } catch (Exception e) {
      ;
    }
  }

  protected void startApp() {
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    MainCanvas.run = false;
  }

  public static void exitApp() {
    MainCanvas.run = false;
  }

  private static byte[] loadRecord(String name) {
    try {
      // The false flag means a missing store throws instead of being created, and this returns
      // null. loadServerAddress treats null as no saved address.
      RecordStore store = RecordStore.openRecordStore(new StringBuffer("vt").append(name).toString(), false);
      byte[] record = store.getRecord(1);
      store.closeRecordStore();
      return record;
    } catch (Exception e) {
      return null;
    }
  }
}
