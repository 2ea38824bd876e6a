import java.util.Vector;

public final class ContactGroup {
    public Vector contactList;
    private String name;
    public int headerState;
    public int onlineCount;
    public int roomCapacity;

    public ContactGroup(String str) {
        this.name = str;
        this.contactList = new Vector();
    }

    public final void appendContact(Contact contact) {
        this.contactList.addElement(contact);
    }

    /**
     * Counts contacts whose port is 1, 3 or 4; every line must be a Contact.
     */
    public final int countActive() {
        int i = 0;
        for (int i2 = 0; i2 < this.contactList.size(); i2 = i2 + 1) {
            if (((Contact) this.contactList.elementAt(i2)).presenceCode == 1 || ((Contact) this.contactList.elementAt(i2)).presenceCode == 3 || ((Contact) this.contactList.elementAt(i2)).presenceCode == 4) {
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
    public final void updateContact(String str, int i, int i2, String str2, boolean z) {
        int i3 = i2;
        for (int size = this.contactList.size() - 1; size >= 0; size = size - 1) {
            if (z) {
                if (((Contact) this.contactList.elementAt(size)).name.equals(str)) {
                    ((Contact) this.contactList.elementAt(size)).presenceCode = i3;
                    ((Contact) this.contactList.elementAt(size)).statusText = str2;
                    return;
                }
            } else if (((Contact) this.contactList.elementAt(size)).userId == i) {
                ((Contact) this.contactList.elementAt(size)).presenceCode = i3;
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
