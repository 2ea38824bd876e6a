/*
 * Turns connection events and incoming frames into changes of the shared WindowManager state and
 * the dialogs on screen. Frames reach onPacket and wait in a queue; handleQueued drains it in
 * arrival order, and handle dispatches on packet.type to a reader that takes fields from the
 * frame's stream in a fixed order. Most readers update the per-service data in host, home when the
 * service byte is 0 and Yahoo otherwise, rebuild the matching BuddyListScreen, then clear
 * host.busy and close or replace the dialog. Picture frames span several calls, so their part
 * count and byte total persist in fields between calls.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Handles what the server sends: the connection events and every incoming frame, read with the
 * same widths and order as PacketSender writes. It also owns the dialogs that the server drives;
 * host is the screen manager they act on.
 */
public final class PacketHandler implements ConnectionListener {
    /**
     * The single shared handler; host is read once, when this instance is built.
     */
    public static final PacketHandler instance = new PacketHandler();
    public WindowManager host = WindowManager.getInstance();
    /**
     * Part count and byte count of the picture being received.
     */
    private int pictureParts;
    /**
     * Reset by a picture header, grown by each part, and passed to drainPictureChunks when the
     * last part arrives.
     */
    private int pictureSize;
    /**
     * Pending frames in arrival order, added by onPacket and removed by handleQueued.
     */
    private final Vector queue = new Vector();

    public void onConnected() {
        // Frames queued before the connection opened are written by the SendQueue now.
    }

    public void onFailed() {
        // Exit and Close go in the first and third slots of showTextDialog, and the middle slot is
        // left null.
        host.busy = false;
        host.showTextDialog(LocalizedStrings.getConnectFailed(), new MenuItem(LocalizedStrings.getExit(), new ConnectFailedExitAction(this)), null, new MenuItem(LocalizedStrings.getClose(), new CloseErrorDialogAction(this)));
    }

    public void onClose() {
        // Home service windows are dropped and the home data saved only when the home tab had
        // signed in.
        if (host.homeWindow.signedIn) {
            host.removeHomeServiceWindows();
            host.saveAll();
        }
        // The Yahoo tab is logged out only if it was ready, so each service is reset on its own
        // terms.
        if (host.yahooWindow.ready) {
            host.yahooWindow.logOut();
        }
        // saveInProgress is set by a successful home login and cleared here when the connection
        // closes.
        WindowManager.saveInProgress = false;
        host.busy = false;
        host.showTextDialog(LocalizedStrings.getDisconnected(), new MenuItem(LocalizedStrings.getExit(), new DisconnectExitAction(this)), null, new MenuItem(LocalizedStrings.getClose(), new CloseDialogAction(this)));
    }

    /**
     * Frames from the reading thread wait here until the frame loop handles them, so a reply is
     * never handled before the key action that asked for it has shown its dialog.
     */
    public void onPacket(PacketBuffer packet) {
        queue.addElement(packet);
    }

    /**
     * Called by the frame loop after each frame's input. A handler error is printed and the next
     * frame is handled.
     */
    public void handleQueued() {
        // Each pass takes the head element, so frames are handled first in, first out, and frames
        // added while draining are handled in the same call.
        while (queue.size() > 0) {
            PacketBuffer packet = (PacketBuffer) queue.elementAt(0);
            queue.removeElementAt(0);
            try {
                handle(packet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All readers run inside one try, so IOExceptions and the closing of the streams are dealt
     * with in one place.
     */
    private void handle(PacketBuffer packet) {
        // Every reader consumes this stream field by field; reading one field out of turn would
        // shift all later ones.
        DataInputStream in = packet.getInputStream();
        try {
            switch (packet.type) {
            case 1:
                login(in);
                break;
            case 3:
                // The group list is replaced, not merged: a count, then that many id and name
                // pairs, so a count of 0 or less leaves it empty.
                host.groups = new Vector();
                for (int n = in.readInt(); n > 0; n--) {
                    host.groups.addElement(new IndexedText(in.readInt(), in.readUTF()));
                }
                break;
            case 4:
                buddyList(in);
                break;
            case 5:
                message(in);
                break;
            case 6:
                // A result byte of 0 closes the registration form and asks the user to exit and
                // wait; any other value reports the account as taken.
                if (in.readByte() == 0) {
                    host.removeWindow(host.registrationForm);
                    notice(LocalizedStrings.getPleaseExitAndWait());
                } else {
                    notice(LocalizedStrings.getAccountTaken());
                }
                break;
            case 7:
                notice(in.readUTF());
                break;
            // Reads no payload and just shows the restart notice.
            case 39:
                notice(LocalizedStrings.getPleaseRestart());
                break;
            case 11:
                contactAdded(in);
                break;
            case 12:
                contactDeleted(in);
                break;
            case 13:
                groupDeleted(in);
                break;
            case 16:
                presence(in);
                break;
            case 18:
                conference(in);
                break;
            case 20:
                makeFriends(in);
                break;
            case 23:
                picture(in);
                break;
            case 27:
                contactMoved(in);
                break;
            case 28:
                groupRenamed(in);
                break;
            case 31:
                avatar(in);
                break;
            case 33:
                // The frame carries one URL, which the first button hands to
                // PlatformRequestAction.
                String url = in.readUTF();
                host.busy = false;
                host.showTextDialog(url, new MenuItem(LocalizedStrings.getOpenBlog(), new PlatformRequestAction(this, url)), null, new MenuItem(LocalizedStrings.getClose(), new CloseDialogAction(this)));
                break;
            case 34:
                services(in);
                break;
            case 35:
                room(in);
                break;
            // The payload of an unknown type is left unread; the finally block still closes the
            // streams.
            default:
                System.out.println("unknown packet " + packet.type);
            }
        } catch (IOException e) {
            // An IOException, such as a frame shorter than its reader expects, is printed here,
            // and changes made before the failing read stay in place.
            e.printStackTrace();
        } finally {
            // Runs whether the reader returned, threw, or hit the default case; other exceptions
            // still reach handleQueued after this.
            packet.closeStreams();
        }
    }

    /**
     * A dialog with a Close button, replacing whatever dialog is open.
     */
    private void notice(String text) {
        // The Close item takes the middle slot, unlike the two-button dialogs that use the outer
        // ones.
        host.busy = false;
        host.showTextDialog(text, null, new MenuItem(LocalizedStrings.getClose(), new CloseNoticeAction(this)), null);
    }

    private BuddyListScreen list(int service) {
        // Service 0 picks the home list; any other value, not just 1, picks the Yahoo list.
        return service == 0 ? host.homeWindow.homeBuddyList : host.yahooWindow.yahooBuddyList;
    }

    private static Contact readContact(DataInputStream in, int service) throws IOException {
        // Field order: group id, group name, nick, alias, status byte, status text, client short,
        // id, blog byte; the service comes from the caller and is not read.
        int group = in.readInt();
        String groupName = in.readUTF();
        String name = in.readUTF();
        String alias = in.readUTF();
        int status = in.readByte();
        String statusText = in.readUTF();
        int client = in.readShort();
        int id = in.readInt();
        byte blog = in.readByte();
        return new Contact(group, groupName, name, alias, status, statusText, client, id, blog, service);
    }

    /**
     * On success the tab turns into the buddy list; the saved list shows until the server's
     * arrives.
     */
    private void login(DataInputStream in) throws IOException {
        // All four header fields are read before any branching, so the stream stays aligned even
        // on failure.
        byte service = in.readByte();
        byte result = in.readByte();
        String text = in.readUTF();
        byte vip = in.readByte();
        // Any non-zero result is a failure, and the server's text is shown as it is.
        if (result != 0) {
            host.busy = false;
            host.showTextDialog(text, null, new MenuItem(LocalizedStrings.getClose(), new CloseErrorDialogAction(this)), null);
            return;
        }
        if (service == 0) {
            // The flag byte is stored only for the home service; the Yahoo branch reads it and
            // leaves it unused.
            Chat.bootFlag = vip;
            WindowManager.saveInProgress = true;
            // host.buddies is replaced before loading, so contacts from an earlier login are not
            // mixed in.
            host.buddies = new Vector();
            host.buildMainMenu();
            try {
                // A nick with no saved list has no record, and the load throws.
                host.loadGroups(TeamScreen.lastScreenTag);
                host.loadBuddies(TeamScreen.lastScreenTag);
            } catch (Exception e) {
            }
            // fillHomeList builds the list from host.groups.
            fillHomeList();
        } else {
            host.yahooBuddies = new Vector();
            host.yahooWindow.showBuddyList();
            try {
                host.loadYahooBuddies(YahooLoginScreen.lastNick);
            } catch (Exception e) {
            }
            fillYahooList();
        }
        // Both branches end with this message; a later buddy-list frame closes whatever dialog is
        // open.
        host.showWrappedMessage(LocalizedStrings.getGettingFriendList());
    }

    private void fillHomeList() {
        // A fresh model on each call, so refilling after a new buddy-list frame does not duplicate
        // groups.
        host.homeWindow.homeBuddyList.registry = new BuddyListModel();
        for (int i = 0; i < host.groups.size(); i++) {
            IndexedText group = (IndexedText) host.groups.elementAt(i);
            // The home list is built group by group through host, while fillYahooList adds each
            // Yahoo contact under its group title directly.
            host.addGroupToHomeList(group.index, group.text);
        }
        host.refreshHomeList();
    }

    private void fillYahooList() {
        host.yahooWindow.yahooBuddyList.registry = new BuddyListModel();
        for (int i = 0; i < host.yahooBuddies.size(); i++) {
            Contact contact = (Contact) host.yahooBuddies.elementAt(i);
            host.yahooWindow.yahooBuddyList.registry.addToGroup(contact.groupTitle, contact);
        }
        host.refreshYahooList();
    }

    private void buddyList(DataInputStream in) throws IOException {
        byte service = in.readByte();
        // The matching vector is emptied in place and refilled, not replaced.
        Vector buddies = service == 0 ? host.buddies : host.yahooBuddies;
        buddies.removeAllElements();
        // A count of 0 or less leaves that service with no contacts.
        for (int n = in.readInt(); n > 0; n--) {
            buddies.addElement(readContact(in, service));
        }
        if (service == 0) {
            fillHomeList();
        } else {
            fillYahooList();
        }
        // Closes the open dialog, such as the getting-friend-list message that login shows.
        host.busy = false;
        host.closeDialog();
    }

    private void message(DataInputStream in) throws IOException {
        byte service = in.readByte();
        String from = in.readUTF();
        String text = in.readUTF();
        int id = in.readInt();
        // A text of exactly <DING> is replaced by BUZZ! and vibrateIfEnabled is called before
        // posting.
        if (text.equals("<DING>")) {
            text = "BUZZ!";
            host.vibrateIfEnabled();
        }
        host.postMessageToWindow(from, id, text, service);
        // Each message also queues a notification named after the sender, with no image.
        WindowManager.notifyQueue.addElement(new NamedImage(LocalizedStrings.getMessage() + ": " + from, null));
    }

    private void presence(DataInputStream in) throws IOException {
        byte service = in.readByte();
        int id = in.readInt();
        String name = in.readUTF();
        byte status = in.readByte();
        String text = in.readUTF();
        byte blog = in.readByte();
        // Home presence is matched by id; Yahoo presence by name, with -1 passed as the id to
        // updateEntry.
        if (service == 0) {
            host.setBuddyStatus(id, status, blog);
            host.homeWindow.homeBuddyList.updateEntry(name, id, status, text, true, blog);
        } else {
            host.setYahooStatus(name, status);
            host.yahooWindow.yahooBuddyList.updateEntry(name, -1, status, text, true, blog);
        }
        // Status 0 reads as offline, 3 as busy and any other value as online; for example, status
        // 2 gives the name followed by the is-now-online text.
        String state = status == 0 ? LocalizedStrings.getIsNowOffline() : status == 3 ? LocalizedStrings.getIsBusy() : LocalizedStrings.getIsNowOnline();
        WindowManager.notifyQueue.addElement(new NamedImage(name + state, null));
    }

    /**
     * Sub 0 is someone asking to add me; sub 1 answers my own request.
     */
    private void contactAdded(DataInputStream in) throws IOException {
        // The sub byte comes before the service byte here, the reverse of the frames that start
        // with the service.
        byte sub = in.readByte();
        byte service = in.readByte();
        if (sub == 0) {
            host.busy = false;
            // For sub 0 the payload is just the requester's nick, shown in that service's
            // add-contact form.
            list(service).showAddContactForm(in.readUTF(), service, true);
            return;
        }
        byte result = in.readByte();
        // Results 1 and 2 get their own notices and every other non-zero value the generic one;
        // only a result of 0 is followed by a contact record.
        if (result == 1) {
            notice(LocalizedStrings.getPendingRequest());
        } else if (result == 2) {
            notice(LocalizedStrings.getNickAlreadyAdded());
        } else if (result != 0) {
            notice(LocalizedStrings.getCannotUseNick());
        } else {
            Contact contact = readContact(in, service);
            (service == 0 ? host.buddies : host.yahooBuddies).addElement(contact);
            if (service == 0) {
                // Only home contacts register their group in host.groups.
                addGroup(contact.group, contact.groupTitle);
            }
            list(service).registry.addToGroup(contact.groupTitle, contact);
            // rebuildRows follows each registry change so the visible rows match the model.
            list(service).rebuildRows();
            host.busy = false;
            host.closeDialog();
        }
    }

    private void addGroup(int id, String name) {
        // Linear search by id: an id that is already present keeps its stored name, so nothing is
        // added twice.
        for (int i = 0; i < host.groups.size(); i++) {
            if (((IndexedText) host.groups.elementAt(i)).index == id) {
                return;
            }
        }
        host.groups.addElement(new IndexedText(id, name));
    }

    private void contactDeleted(DataInputStream in) throws IOException {
        byte service = in.readByte();
        String name = in.readUTF();
        // removeBuddy gets a flag that is true only for service 1.
        host.removeBuddy(name, service == 1);
        list(service).removeEntry(name);
        notice(LocalizedStrings.getDeleted());
    }

    private void groupDeleted(DataInputStream in) throws IOException {
        int id = in.readInt();
        String name = in.readUTF();
        // Group frames carry no service byte and act on the home list.
        host.removeGroup(id);
        // host drops the group by id, while the list drops its category by name.
        host.homeWindow.homeBuddyList.removeEmptyCategory(name);
        notice(LocalizedStrings.getDeleted());
    }

    private void contactMoved(DataInputStream in) throws IOException {
        byte service = in.readByte();
        String name = in.readUTF();
        int group = in.readInt();
        String groupName = in.readUTF();
        // Every home contact with that nick gets the new group id and title.
        for (int i = 0; i < host.buddies.size(); i++) {
            Contact contact = (Contact) host.buddies.elementAt(i);
            if (contact.name.equals(name)) {
                contact.group = group;
                contact.groupTitle = groupName;
            }
        }
        // The target group is registered if its id is new, as in contactAdded.
        addGroup(group, groupName);
        list(service).registry.moveToGroup(name, groupName);
        list(service).rebuildRows();
        host.busy = false;
        host.closeDialog();
    }

    private void groupRenamed(DataInputStream in) throws IOException {
        byte service = in.readByte();
        String oldName = in.readUTF();
        String newName = in.readUTF();
        // Contacts are matched by their old group title and given the new one.
        Vector buddies = service == 0 ? host.buddies : host.yahooBuddies;
        for (int i = 0; i < buddies.size(); i++) {
            Contact contact = (Contact) buddies.elementAt(i);
            if (contact.groupTitle.equals(oldName)) {
                contact.groupTitle = newName;
            }
        }
        // Home groups also live in host.groups, so the entry is renamed there too and later fills
        // use the new name.
        if (service == 0) {
            for (int i = 0; i < host.groups.size(); i++) {
                IndexedText group = (IndexedText) host.groups.elementAt(i);
                if (group.text.equals(oldName)) {
                    group.text = newName;
                }
            }
        }
        // Done last, after the stored contacts are updated, so the registry and the contact data
        // agree.
        list(service).registry.renameEntries(oldName, newName);
        list(service).rebuildRows();
        host.busy = false;
        host.closeDialog();
    }

    private void makeFriends(DataInputStream in) throws IOException {
        // The result set replaces host.contacts; each entry is a Contact under the make-friends
        // title, with -1 for group, client and id, and service 0.
        host.contacts = new Vector();
        for (int n = in.readInt(); n > 0; n--) {
            String name = in.readUTF();
            String alias = in.readUTF();
            int status = in.readByte();
            String text = in.readUTF();
            host.contacts.addElement(new Contact(-1, LocalizedStrings.getMakeFriends(), name, alias, status, text, -1, -1, (byte) 0, 0));
        }
        // A new window is made when none exists or the stored one is no longer found under its
        // title; otherwise the open one is reused.
        if (host.makeFriendsWindow == null || host.findWindowByName(host.makeFriendsWindow.titleText) != host.makeFriendsWindow) {
            host.makeFriendsWindow = new MakeFriendsScreen();
            host.addWindow(host.makeFriendsWindow);
        }
        host.selectWindowObject(host.makeFriendsWindow);
        host.loadContactsIntoPanel();
        host.busy = false;
        host.closeDialog();
    }

    private void conference(DataInputStream in) throws IOException {
        byte sub = in.readByte();
        int id = in.readInt();
        // Sub 5 stores the id and name on host before openConferenceWindow is called.
        if (sub == 5) {
            host.conferenceId = id;
            host.conferenceName = in.readUTF();
            host.busy = false;
            host.closeDialog();
            host.openConferenceWindow(true);
        } else if (sub == 0) {
            String name = in.readUTF();
            String inviter = in.readUTF();
            host.busy = false;
            host.showTextDialog(inviter + ": " + LocalizedStrings.getInviteShort() + " " + name, new MenuItem(LocalizedStrings.getYes(), new AcceptInviteAction(this, id, name)), new MenuItem("", new AcceptInviteSafeAction(this, id, name)), new MenuItem(LocalizedStrings.getNo(), new DeclineInviteAction(this, id)));
        } else {
            // Other subs look up an open room or conference by id, and its title routes the
            // message.
            RoomChatScreen chat = host.findRoomOrConferenceById(id);
            String nick = in.readUTF();
            // Sub 3 is a chat line whose last byte indexes Chat.palette for its colour; sub 1 is a
            // join notice, and any other remaining sub a leave notice with colour 0.
            if (sub == 3) {
                host.receiveMessage(chat.titleText, nick, in.readUTF(), true, Chat.palette[in.readByte()]);
            } else {
                host.receiveMessage(chat.titleText, nick, nick + (sub == 1 ? LocalizedStrings.getHaveJoinedGroup() : LocalizedStrings.getHaveLeftGroup()), true, 0);
            }
        }
    }

    /**
     * Parts are collected in pictureChunks; the whole picture is kept in pictureStore and shown in the
     * open chat.
     */
    private void picture(DataInputStream in) throws IOException {
        byte sub = in.readByte();
        int id = in.readInt();
        // The active window is fetched first; progress and the finished image go to it only if it
        // is a BuddyChatScreen.
        ItemListPanel window = host.getActiveWindow();
        // A header sets width and height on WindowManager, stores the part count, and starts a new
        // set of parts.
        if (sub == 0) {
            WindowManager.pictureWidth = in.readShort();
            WindowManager.pictureHeight = in.readShort();
            pictureParts = in.readByte();
            pictureSize = 0;
            host.pictureChunks = new Vector();
            return;
        }
        // A data frame begins with a short that is read and discarded, then a short length and
        // that many bytes; a length of 512 reads exactly 512 bytes.
        in.readShort();
        byte[] data = new byte[in.readShort()];
        in.readFully(data);
        host.pictureChunks.addElement(new PacketChunk(data));
        // For example, parts of 512, 512 and 200 bytes leave pictureSize at 1224 after the third.
        pictureSize += data.length;
        if (window instanceof BuddyChatScreen) {
            ((BuddyChatScreen) window).messageView.partsReceived = host.pictureChunks.size();
            ((BuddyChatScreen) window).messageView.partsTotal = pictureParts;
        }
        // Completion is judged by part count, not bytes; when the count reaches pictureParts, the
        // parts are joined into one array of pictureSize bytes and stored under the frame's id.
        if (host.pictureChunks.size() == pictureParts) {
            byte[] bytes = host.drainPictureChunks(pictureSize);
            host.pictureStore.addElement(new PictureEntry(id, bytes));
            if (window instanceof BuddyChatScreen) {
                ((BuddyChatScreen) window).messageView.showImage(bytes);
            }
        }
    }

    private void avatar(DataInputStream in) throws IOException {
        byte service = in.readByte();
        String nick = in.readUTF();
        // The length is an int here, unlike the short used for picture parts.
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        // An empty avatar changes nothing; otherwise it is decoded, cached by nick, and set on any
        // open chat that findChatWindow returns for that nick.
        if (data.length > 0) {
            Image image = Image.createImage(data, 0, data.length);
            WindowManager.avatarCache.put(nick, image);
            BuddyChatScreen chat = host.findChatWindow(nick, service);
            if (chat != null) {
                chat.avatar = image;
            }
        }
    }

    /**
     * Sub 0 is the service list, each entry then asks for its icon; sub 1 is one icon.
     */
    private void services(DataInputStream in) throws IOException {
        // Sub 0 replaces both the offer list and the item list, so they stay index for index in
        // step.
        if (in.readByte() == 0) {
            host.serviceEntries = new Vector();
            host.serviceItems = new Vector();
            for (int n = in.readInt(); n > 0; n--) {
                // Five strings per entry, in ServiceOffer constructor order; the item starts
                // without an icon, and one image request is sent per title.
                ServiceOffer entry = new ServiceOffer(in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
                host.serviceEntries.addElement(entry);
                host.serviceItems.addElement(new IconItem(null, entry.serviceTitle, entry.text));
                PacketSender.sendGameImageRequest(entry.serviceTitle);
            }
            return;
        }
        String title = in.readUTF();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        // Sub 1 decodes the icon for each item whose label equals the title; an unmatched title is
        // read and dropped.
        for (int i = 0; i < host.serviceItems.size(); i++) {
            IconItem item = (IconItem) host.serviceItems.elementAt(i);
            if (item.label.equals(title)) {
                item.icon = Image.createImage(data, 0, data.length);
            }
        }
    }

    private void room(DataInputStream in) throws IOException {
        byte sub = in.readByte();
        // Sub 0 is the room list: host's room entries and the list model are both rebuilt from
        // scratch.
        if (sub == 0) {
            host.blockedEntries = new Vector();
            host.showRoomList();
            BuddyListScreen rooms = host.roomListWindow.roomList;
            rooms.registry = new BuddyListModel();
            // The count is a signed byte, so at most 127 rooms are read and a negative count reads
            // none.
            for (int n = in.readByte(); n > 0; n--) {
                byte id = in.readByte();
                String name = in.readUTF();
                host.blockedEntries.addElement(new BlockedEntry(id, name));
                rooms.registry.addEntry(name);
                // After each room's name come two shorts, the online count and then the capacity.
                rooms.registry.findEntry(name).onlineCount = in.readShort();
                rooms.registry.findEntry(name).roomCapacity = in.readShort();
                // A room that is already open as a window is marked joined: no longer pending,
                // status 1, and row header state 1.
                if (host.findRoomOrConferenceById(id) != null) {
                    host.findRoom(id).joinPending = false;
                    host.findRoom(id).status = 1;
                    rooms.registry.findEntry(name).headerState = 1;
                }
            }
            rooms.rebuildRows();
            host.busy = false;
            host.closeDialog();
            return;
        }
        // Every other sub starts with the room id, looked up among the rooms from the last sub 0
        // list.
        byte id = in.readByte();
        BlockedEntry entry = host.findRoom(id);
        // Sub 2 answers a join: a non-zero byte is followed by an error text shown as a notice,
        // and 0 marks the room joined and opens a new room window.
        if (sub == 2) {
            if (in.readByte() != 0) {
                notice(in.readUTF());
                return;
            }
            entry.joinPending = false;
            entry.status = 1;
            host.setRoomRowState(id, 1);
            RoomChatScreen chat = new RoomChatScreen(entry.name, id, false, -1, false);
            host.addWindow(chat);
            host.selectWindowObject(chat);
        } else if (sub == 5) {
            RoomChatScreen chat = host.findRoomOrConferenceById(id);
            // The member list fills a new BuddyListScreen inset by 3 pixels and the bottom margin;
            // with a 240 by 300 panel and a margin of 20 it is 237 by 277.
            BuddyListScreen members = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - 3 - WindowManager.bottomMargin, true);
            for (int n = in.readShort(); n > 0; n--) {
                String name = in.readUTF();
                String alias = in.readUTF();
                byte service = in.readByte();
                // Per member the frame has nick, alias, service byte and status byte, and every
                // member is grouped under the room name.
                members.registry.addToGroup(entry.name, new Contact(-1, entry.name, name, alias, in.readByte(), "", -1, -1, (byte) 0, service));
            }
            members.rebuildRows();
            host.busy = false;
            host.closeDialog();
            // The member list is attached and shown after the dialog is closed.
            chat.memberList = members;
            chat.showMemberList();
        } else if (sub == 4) {
            // Sub 4 is a room message: sender, text, then a palette index for its colour.
            host.receiveMessage(entry.name, in.readUTF(), in.readUTF(), false, Chat.palette[in.readByte()]);
        } else {
            String nick = in.readUTF();
            // Sub 6 is a join notice and any other remaining sub a leave notice, both with colour
            // 0 and with false where conference frames pass true.
            host.receiveMessage(entry.name, nick, nick + (sub == 6 ? LocalizedStrings.getHaveJoinedGroup() : LocalizedStrings.getHaveLeftGroup()), false, 0);
        }
    }
}
