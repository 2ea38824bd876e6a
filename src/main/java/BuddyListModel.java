import java.util.Vector;

/**
 * A list of named ChatBuffers. Lookups run newest first, so when names repeat, the most recently
 * added buffer wins.
 */
public final class BuddyListModel {
    public Vector entries = new Vector();

    // Check if a buffer with this name exists (newest first)
    public final boolean contains(String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (name.equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    // Add a new empty buffer with the given name
    public final void addEntry(String name) {
        // No duplicate check; call contains first to avoid a second buffer with the same name.
        entries.addElement(new ContactGroup(name));
    }

    // Add a contact to a named buffer, creating it if needed
    public final void addToGroup(String name, Contact sample) {
        // Appends to the newest buffer with this name, or creates one at the end.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (((ContactGroup) entries.elementAt(i)).getName().equals(name)) {
                entry.appendContact(sample);
                return;
            }
        }
        ContactGroup newEntry = new ContactGroup(name);
        newEntry.appendContact(sample);
        entries.addElement(newEntry);
    }

    // Set a named buffer's unread count
    public final void setCollapsed(String name, int order) {
        // Does nothing when no buffer matches.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (entry.getName().equals(name)) {
                entry.headerState = order;
                return;
            }
        }
    }

    // Move a contact from one buffer to another
    public final void moveToGroup(String fromName, String toName) {
        Contact moved = null;
        int srcIndex = -1;
        // Every buffer is scanned, and the break only leaves the current one. A contact in several
        // buffers is removed from each, and only the one from the oldest buffer moves.
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            for (int j = entry.contactList.size() - 1; j >= 0; j--) {
                        Contact line = (Contact) entry.contactList.elementAt(j);
                                    srcIndex = j;
                        Contact candidate = line;
                if (line.name.equals(fromName)) {
                    moved = candidate;
                    entry.contactList.removeElementAt(srcIndex);
                    break;
                }
            }
        }
        // Nothing moves when no contact matches; a missing toName buffer is created.
        if (moved != null) {
            addToGroup(toName, moved);
        }
    }

    // Find and return a buffer by name, or null
    public final ContactGroup findEntry(String name) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            ContactGroup entry = (ContactGroup) entries.elementAt(i);
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    // Rename all buffers matching oldName (case-insensitive) to newName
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
