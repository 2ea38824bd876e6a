import java.util.Vector;

/**
 * A list of named ContactGroups. Lookups run newest first, so when names repeat, the most recently
 * added group wins.
 */
public final class BuddyListModel {
    public Vector entries = new Vector();

    // Check if a group with this name exists (newest first)
    public final boolean contains(String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (name.equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    // Add a new empty group with the given name
    public final void addEntry(String name) {
        // No duplicate check; call contains first to avoid a second group with the same name.
        entries.addElement(new ContactGroup(name));
    }

    // Add a contact to a named group, creating it if needed
    public final void addToGroup(String name, Contact contact) {
        // Appends to the newest group with this name, or creates one at the end.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (entry.getName().equals(name)) {
                entry.appendContact(contact);
                return;
            }
        }
        ContactGroup newEntry = new ContactGroup(name);
        newEntry.appendContact(contact);
        entries.addElement(newEntry);
    }

    // Set a named group's header state
    public final void setCollapsed(String name, int state) {
        // Does nothing when no group matches.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (entry.getName().equals(name)) {
                entry.headerState = state;
                return;
            }
        }
    }

    // Move a contact from one group to another
    public final void moveToGroup(String fromName, String toName) {
        Contact moved = null;
        // Every group is scanned, and the break only leaves the current one. A contact in several
        // groups is removed from each, and only the one from the oldest group moves.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            for (int j = entry.contactList.size() - 1; j >= 0; j--) {
                Contact contact = (Contact) entry.contactList.elementAt(j);
                if (contact.name.equals(fromName)) {
                    moved = contact;
                    entry.contactList.removeElementAt(j);
                    break;
                }
            }
        }
        // Nothing moves when no contact matches; a missing toName group is created.
        if (moved != null) {
            addToGroup(toName, moved);
        }
    }

    // Find and return a group by name, or null
    public final ContactGroup findEntry(String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    // Rename all groups matching oldName (case-insensitive) to newName
    public final void renameEntries(String oldName, String newName) {
        // Renames every match, not only the newest, comparing lowercased names.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (entry.getName().toLowerCase().equals(oldName.toLowerCase())) {
                entry.setName(newName);
            }
        }
    }
}
