import java.util.Vector;

public final class ChatBuffer {
    public Vector lines;
    private String name;
    public int unreadCount;
    public int onlineCount;
    public int idleCount;

    public ChatBuffer(String str) {
        this.name = str;
        this.lines = new Vector();
    }

    public final void addLine(Contact contact) {
        this.lines.addElement(contact);
    }

    /**
     * Counts contacts whose port is 1, 3 or 4; every line must be a Contact.
     */
    public final int countActive() {
        int i = 0;
        for (int i2 = 0; i2 < this.lines.size(); i2 = i2 + 1) {
            if (((Contact) this.lines.elementAt(i2)).port == 1 || ((Contact) this.lines.elementAt(i2)).port == 3 || ((Contact) this.lines.elementAt(i2)).port == 4) {
                i = i + 1;
            }
        }
        return i;
    }

    /**
     * Searches from the last line backwards and updates only the first match. With z set, it
     * matches by name and sets port and status text. Otherwise it matches by unread and sets port only.
     * No match changes nothing.
     */
    public final void updateLine(String str, int i, int i2, String str2, boolean z) {
        int i3 = i2;
        for (int size = this.lines.size() - 1; size >= 0; size = size - 1) {
            if (z) {
                if (((Contact) this.lines.elementAt(size)).name.equals(str)) {
                    ((Contact) this.lines.elementAt(size)).port = i3;
                    ((Contact) this.lines.elementAt(size)).statusText = str2;
                    return;
                }
            } else if (((Contact) this.lines.elementAt(size)).unread == i) {
                ((Contact) this.lines.elementAt(size)).port = i3;
                return;
            }
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
