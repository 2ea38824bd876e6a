import java.util.Vector;

public final class ContactGroup {
    public Vector contactList;
    private String name;
    public int headerState;
    public int onlineCount;
    public int roomCapacity;

    public ContactGroup(String name) {
        this.name = name;
        this.contactList = new Vector();
    }

    public final void appendContact(Contact contact) {
        this.contactList.addElement(contact);
    }

    /**
     * Counts contacts whose presenceCode is 1, 3 or 4; every entry must be a Contact.
     */
    public final int countActive() {
        int count = 0;
        for (int i = 0; i < this.contactList.size(); i = i + 1) {
            if (((Contact) this.contactList.elementAt(i)).presenceCode == 1 || ((Contact) this.contactList.elementAt(i)).presenceCode == 3 || ((Contact) this.contactList.elementAt(i)).presenceCode == 4) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * Searches from the last entry backwards and updates only the first match. With matchByName
     * set, it matches by name and sets presenceCode and statusText. Otherwise it matches by userId
     * and sets presenceCode only. No match changes nothing.
     */
    public final void updateContact(String name, int userId, int presenceCode, String statusText, boolean matchByName) {
        for (int i = this.contactList.size() - 1; i >= 0; i = i - 1) {
            if (matchByName) {
                if (((Contact) this.contactList.elementAt(i)).name.equals(name)) {
                    ((Contact) this.contactList.elementAt(i)).presenceCode = presenceCode;
                    ((Contact) this.contactList.elementAt(i)).statusText = statusText;
                    return;
                }
            } else if (((Contact) this.contactList.elementAt(i)).userId == userId) {
                ((Contact) this.contactList.elementAt(i)).presenceCode = presenceCode;
                return;
            }
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
