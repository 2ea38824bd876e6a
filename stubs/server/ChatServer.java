package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Stand-in chat server for the messenger: speaks the framing (u8 type, u16 length, payload) and
 * answers every client request of /work/notes/protocol.md from its own state, with the accounts
 * (home service 0, Yahoo gateway 1), rooms and service list read from a data file
 * (stubs/server/accounts.txt). Registration passwords go to sms-outbox.txt beside the data file.
 * Every frame is logged to stdout. Run: java server.ChatServer [port] [data file].
 */
public final class ChatServer {
    /** A chat room; members map to their "room messages on" flag. */
    static final class Room {
        final int id;
        final String name;
        final int capacity;
        final Map<Session, Boolean> members = new LinkedHashMap<Session, Boolean>();

        Room(int id, String name, int capacity) {
            this.id = id;
            this.name = name;
            this.capacity = capacity;
        }
    }

    /** A conference: members, and open invitations (invitee -> inviter). */
    static final class Conference {
        final int id;
        final String name;
        final Set<Session> members = new LinkedHashSet<Session>();
        final Map<Session, Session> invited = new HashMap<Session, Session>();

        Conference(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A picture being uploaded (parts) or stored (bytes). */
    static final class Picture {
        int id, w, h, type, service;
        String to, me;
        Session from;
        byte[][] parts;
        int got;
        byte[] bytes;
    }

    /** Builds one frame's payload with DataOutputStream widths. */
    static final class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream d = new DataOutputStream(bytes);

        Out b(int v) throws IOException { d.writeByte(v); return this; }
        Out s(int v) throws IOException { d.writeShort(v); return this; }
        Out i(int v) throws IOException { d.writeInt(v); return this; }
        Out u(String v) throws IOException { d.writeUTF(v == null ? "" : v); return this; }
        Out raw(byte[] v, int off, int len) throws IOException { d.write(v, off, len); return this; }
        byte[] done() { return bytes.toByteArray(); }
    }

    static final int PART = 11000;

    private final int port;
    private final File dataFile;
    private final List<Map<String, Account>> accounts = new ArrayList<Map<String, Account>>();
    private final List<Room> rooms = new ArrayList<Room>();
    private final List<String[]> services = new ArrayList<String[]>();
    private final List<Session> sessions = new ArrayList<Session>();
    private final Map<Integer, Conference> conferences = new LinkedHashMap<Integer, Conference>();
    private final Map<Integer, Picture> uploads = new HashMap<Integer, Picture>();
    private final Map<Integer, Picture> pictures = new HashMap<Integer, Picture>();
    private final Map<String, byte[]> icons = new HashMap<String, byte[]>();
    /** VIP activation requests (39), recorded only. */
    public final List<String> vipRequests = new ArrayList<String>();
    private final Random random = new Random();
    private int nextConference = 1000; // above any room id: the client looks both up by id
    private int nextSession = 1;
    private int nextBuddy = 1; // buddy ids are never reused
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public ChatServer(int port, String dataFile) {
        this.port = port;
        this.dataFile = new File(dataFile).getAbsoluteFile();
        accounts.add(new LinkedHashMap<String, Account>());
        accounts.add(new LinkedHashMap<String, Account>());
        try {
            load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 12345,
                args.length > 1 ? args[1] : "stubs/server/accounts.txt");
        System.out.println("listening on 127.0.0.1:" + server.start());
        server.acceptThread.join();
    }

    public int start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        acceptThread = new Thread(this::accept, "chat-server");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
        }
        synchronized (this) {
            for (Session s : sessions) {
                s.close();
            }
        }
    }

    /** The account with that nick in service 0 (home) or 1 (Yahoo), or null. */
    public synchronized Account account(int service, String nick) {
        return service == 0 || service == 1 ? accounts.get(service).get(nick) : null;
    }

    private void load() throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile), "UTF-8"))) {
            int no = 0;
            for (String line; (line = r.readLine()) != null; ) {
                no++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] x = line.split("\\|", -1);
                for (int i = 0; i < x.length; i++) {
                    x[i] = x[i].trim();
                }
                try {
                    if (x[0].equals("user")) {
                        int svc = Integer.parseInt(x[1]);
                        accounts.get(svc).put(x[2], new Account(svc, x[2], x[3], x[4], x[5].isEmpty() ? null : x[5]));
                    } else if (x[0].equals("group")) {
                        account(Integer.parseInt(x[1]), x[2]).groups.add(new Account.Group(Integer.parseInt(x[3]), x[4]));
                    } else if (x[0].equals("buddy")) {
                        Account o = account(Integer.parseInt(x[1]), x[2]);
                        o.buddies.add(new Account.Buddy(x[4], x[5], Objects.requireNonNull(o.group(Integer.parseInt(x[3]))),
                                Integer.parseInt(x[6]), x[7].equals("1")));
                        nextBuddy = Math.max(nextBuddy, Integer.parseInt(x[6]) + 1);
                    } else if (x[0].equals("room")) {
                        rooms.add(new Room(Integer.parseInt(x[1]), x[2], Integer.parseInt(x[3])));
                    } else if (x[0].equals("service")) {
                        services.add(Arrays.copyOfRange(x, 1, 7));
                    } else {
                        throw new IllegalArgumentException("unknown record");
                    }
                } catch (RuntimeException e) {
                    throw new IOException(dataFile + ":" + no + ": bad line (" + e + "): " + line);
                }
            }
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket c = serverSocket.accept();
                c.setTcpNoDelay(true);
                Session s;
                synchronized (this) {
                    s = new Session(nextSession++, c);
                    sessions.add(s);
                }
                Thread t = new Thread(() -> serve(s), "chat-session-" + s.no);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.out.println("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Session s) {
        System.out.println("[" + s + "] connected");
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.socket.getInputStream()));
            for (int type; (type = in.read()) >= 0; ) {
                byte[] p = new byte[in.readUnsignedShort()];
                in.readFully(p);
                synchronized (this) {
                    log(s, "<-", type, p);
                    try {
                        handle(s, type, new DataInputStream(new ByteArrayInputStream(p)), p.length);
                    } catch (Exception e) {
                        System.out.println("  bad frame: " + e);
                    }
                }
            }
        } catch (IOException e) {
        }
        synchronized (this) {
            drop(s);
        }
    }

    static void log(Session s, String dir, int type, byte[] p) {
        boolean sub = p.length > 0 && (type == 18 || type == 23 || type == 35 || dir.equals("->") && (type == 11 || type == 34));
        System.out.println("[" + s + "] " + dir + " " + type + (sub ? "/" + p[0] : "") + " len " + p.length);
    }

    private static Out out() {
        return new Out();
    }

    private void handle(Session s, int type, DataInputStream in, int len) throws IOException {
        switch (type) {
        case 38: s.provider = in.readByte(); break;
        case 127: s.agent = len == 0 ? "" : in.readUTF(); break;
        case 32: s.language = in.readByte(); break;
        case 6: register(s, in.readUTF()); break;
        case 1: login(s, in.readUTF(), in.readUTF(), in.readByte(), in.readByte()); break;
        case 2: logout(s, in.readByte()); break;
        case 5: message(s, in.readByte(), in.readUTF(), in.readUTF()); break;
        case 22: {
            int service = in.readByte();
            groupMessage(s, service, in.readByte() == 0 ? in.readUTF() : null, in.readUTF());
            break;
        }
        case 7: profile(s, in); break;
        case 11: addContact(s, in.readByte(), in.readUTF(), in.readUTF()); break;
        case 17: answerRequest(s, in.readByte(), in.readUTF(), in.readBoolean(), in.readUTF()); break;
        case 12: deleteContact(s, in.readByte(), in.readUTF()); break;
        case 13: deleteGroup(s, in.readInt()); break;
        case 27: moveContact(s, in.readByte(), in.readInt(), in.readUTF()); break;
        case 28: renameGroup(s, in.readByte(), in.readUTF(), in.readUTF()); break;
        case 16: setStatus(s, in.readByte(), in.readByte(), in.readUTF()); break;
        case 20: makeFriends(s); break;
        case 18: conference(s, in.readByte(), in); break;
        case 35: room(s, in.readByte(), in); break;
        case 40: s.color = in.readByte(); break;
        case 23: upload(s, in.readByte(), in); break;
        case 24: fetch(s, in.readInt()); break;
        case 31: case 19: avatar(s, in.readByte(), in.readUTF()); break;
        case 33: blog(s, in.readUTF()); break;
        case 34: icon(s, in.readUTF()); break;
        case 39: vipRequests.add(s.name() + ": " + in.readUTF()); s.send(39, new byte[0]); break;
        default: System.out.println("  ignored");
        }
    }

    /** A one-string answer (7 unless told otherwise): acknowledgements and refusals. */
    private void notice(Session s, int type, String text) throws IOException {
        s.send(type, out().u(text).done());
    }

    private boolean loggedIn(Session s, Account a) throws IOException {
        if (a == null) {
            notice(s, 7, "Please log in first");
        }
        return a != null;
    }

    // ---- accounts, presence --------------------------------------------------------------

    private void register(Session s, String nick) throws IOException {
        nick = nick.trim();
        if (nick.isEmpty() || nick.contains(" ") || nick.contains("|") || account(0, nick) != null) {
            s.send(6, out().b(1).done());
            return;
        }
        String password = String.valueOf(100000 + random.nextInt(900000));
        accounts.get(0).put(nick, new Account(0, nick, password, nick, null));
        File outbox = new File(dataFile.getParentFile(), "sms-outbox.txt");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(outbox, true), "UTF-8")) {
            w.write(nick + " " + password + "\n");
        }
        System.out.println("  SMS " + nick + " " + password);
        s.send(6, out().b(0).done());
    }

    private void login(Session s, String user, String pass, int invisible, int service) throws IOException {
        Account a = account(service, user);
        String why = a == null ? "Unknown user " + user : !a.password.equals(pass) ? "Wrong password" : null;
        if (why != null) {
            s.send(1, out().b(service).b(1).u(why).b(0).done());
            return;
        }
        logout(s, service);
        if (a.session != null) {
            logout(a.session, service); // the account moves to this connection
        }
        if (service == 0) {
            s.home = a;
        } else {
            s.yahoo = a;
        }
        a.session = s;
        a.status = invisible == 1 ? 2 : 1;
        s.send(1, out().b(service).b(0).u("Welcome " + a.nick).b(a.vip ? 1 : 0).done());
        if (service == 0) {
            Out o = out().i(a.groups.size());
            for (Account.Group g : a.groups) {
                o.i(g.id).u(g.name);
            }
            s.send(3, o.done());
        }
        Out o = out().b(service).i(a.buddies.size());
        for (Account.Buddy b : a.buddies) {
            contact(o, a, b);
        }
        s.send(4, o.done());
        if (service == 0) {
            o = out().b(0).i(services.size());
            for (String[] x : services) {
                for (int i = 0; i < 5; i++) {
                    o.u(x[i]);
                }
            }
            s.send(34, o.done());
        }
        if (a.shown() != 0) {
            presence(a);
        }
        for (String r : a.requests) {
            s.send(11, out().b(0).b(service).u(r).done());
        }
        for (byte[] m : a.offline) {
            s.send(5, m);
        }
        a.offline.clear();
    }

    private void logout(Session s, int service) throws IOException {
        Account a = s.account(service);
        if (a == null) {
            return;
        }
        String before = s.name();
        boolean shown = a.shown() != 0;
        a.session = null;
        a.status = 0;
        if (service == 0) {
            s.home = null;
        } else {
            s.yahoo = null;
        }
        if (shown) {
            presence(a);
        }
        if (!before.equals(s.name())) {
            leaveAll(s, before);
        }
    }

    private void drop(Session s) {
        try {
            logout(s, 0);
            logout(s, 1);
            uploads.values().removeIf(p -> p.from == s);
        } catch (IOException e) {
        }
        sessions.remove(s);
        System.out.println("[" + s + "] disconnected");
    }

    /** CONTACT record of buddy b in owner's list, with the buddy's current presence. */
    private void contact(Out o, Account owner, Account.Buddy b) throws IOException {
        Account t = account(owner.service, b.name);
        int st = t == null ? 0 : t.shown();
        o.i(owner.service == 0 ? b.group.id : -1).u(b.group.name).u(b.name).u(b.alias).b(st)
                .u(st == 0 ? "" : t.statusText).s(-1).i(b.id).b(b.blog ? 1 : 0);
    }

    /** Pushes a's presence (16) to every online user of its service who lists a. */
    private void presence(Account a) throws IOException {
        for (Account w : accounts.get(a.service).values()) {
            Account.Buddy b = w.buddy(a.nick);
            if (w.session != null && b != null) {
                w.session.send(16, out().b(a.service).i(b.id).u(a.nick).b(a.shown())
                        .u(a.shown() == 0 ? "" : a.statusText).b(b.blog ? 1 : 0).done());
            }
        }
    }

    private void setStatus(Session s, int service, int status, String text) throws IOException {
        Account a = s.account(service);
        if (a != null) {
            boolean was = a.shown() != 0;
            a.status = status;
            a.statusText = text;
            if (was || a.shown() != 0) {
                presence(a);
            }
        }
    }

    private void profile(Session s, DataInputStream in) throws IOException {
        if (!loggedIn(s, s.home)) {
            return;
        }
        boolean has = in.readBoolean();
        if (has) {
            s.home.fullName = in.readUTF();
            s.home.birthYear = in.readShort();
            s.home.male = in.readBoolean();
            s.home.city = in.readUTF();
        }
        notice(s, 7, has ? "Profile saved" : "Profile unchanged");
    }

    private void makeFriends(Session s) throws IOException {
        List<Account> l = new ArrayList<Account>();
        for (Account a : accounts.get(0).values()) {
            if (a.shown() != 0 && a != s.home && (s.home == null || s.home.buddy(a.nick) == null)) {
                l.add(a);
            }
        }
        Out o = out().i(l.size());
        for (Account a : l) {
            o.u(a.nick).u(a.fullName).b(a.shown()).u(a.statusText);
        }
        s.send(20, o.done());
    }

    private void blog(Session s, String nick) throws IOException {
        Account a = account(0, nick) != null ? account(0, nick) : account(1, nick);
        if (a != null && a.blog != null) {
            notice(s, 33, a.blog);
        } else {
            notice(s, 7, nick + " has no blog");
        }
    }

    // ---- messages --------------------------------------------------------------------------

    /** Hands a type 5 to t, or keeps it for t's next login. */
    private void deliver(Account t, int service, String from, String text) throws IOException {
        Account.Buddy b = t.buddy(from);
        byte[] m = out().b(service).u(from).u(text).i(b == null ? -1 : b.id).done();
        if (t.session != null) {
            t.session.send(5, m);
        } else {
            t.offline.add(m);
        }
    }

    private void message(Session s, int service, String to, String text) throws IOException {
        Account from = service == 2 ? (s.home != null ? s.home : s.yahoo) : s.account(service);
        Account t = service == 2 ? (account(0, to) != null ? account(0, to) : account(1, to)) : account(service, to);
        if (loggedIn(s, from)) {
            if (t == null) {
                notice(s, 7, "No such user: " + to);
            } else {
                deliver(t, service, from.nick, text);
            }
        }
    }

    /** Hands text to every online buddy of the group, or of the whole list when group is null. */
    private void groupMessage(Session s, int service, String group, String text) throws IOException {
        Account a = s.account(service);
        if (loggedIn(s, a)) {
            for (Account.Buddy b : a.buddies) {
                Account t = account(service, b.name);
                if (t != null && t.session != null && (group == null || b.group.name.equals(group))) {
                    deliver(t, service, a.nick, text);
                }
            }
        }
    }

    // ---- contacts and groups ---------------------------------------------------------------

    /** Adds name to a's list and answers 11/1; returns the added account, else null. */
    private Account add(Session s, Account a, String name, String group) throws IOException {
        Account t = account(a.service, name);
        if (t == null || a.buddy(name) != null) {
            s.send(11, out().b(1).b(a.service).b(t == null ? 3 : 2).done());
            return null;
        }
        Account.Buddy b = new Account.Buddy(name, name, a.groupOrNew(group), nextBuddy++, t.blog != null);
        a.buddies.add(b);
        Out o = out().b(1).b(a.service).b(0);
        contact(o, a, b);
        s.send(11, o.done());
        return t;
    }

    private void addContact(Session s, int service, String name, String group) throws IOException {
        Account a = s.account(service);
        if (loggedIn(s, a)) {
            Account t = add(s, a, name, group);
            if (t != null) {
                t.requests.add(a.nick);
                if (t.session != null) {
                    t.session.send(11, out().b(0).b(service).u(a.nick).done());
                }
            }
        }
    }

    private void answerRequest(Session s, int service, String requester, boolean accept, String group) throws IOException {
        Account a = s.account(service);
        if (loggedIn(s, a)) {
            a.requests.remove(requester);
            if (accept) {
                add(s, a, requester, group);
            }
        }
    }

    private void deleteContact(Session s, int service, String name) throws IOException {
        Account a = s.account(service);
        if (loggedIn(s, a)) {
            if (a.buddies.remove(a.buddy(name))) {
                s.send(12, out().b(service).u(name).done());
            } else {
                notice(s, 7, name + " is not in your list");
            }
        }
    }

    private void deleteGroup(Session s, int id) throws IOException {
        Account a = s.home;
        if (loggedIn(s, a)) {
            Account.Group g = a.group(id);
            boolean empty = true;
            for (Account.Buddy b : a.buddies) {
                empty &= b.group != g;
            }
            if (g == null) {
                notice(s, 7, "No such group");
            } else if (!empty) {
                notice(s, 7, "Group " + g.name + " is not empty");
            } else {
                a.groups.remove(g);
                s.send(13, out().i(id).u(g.name).done());
            }
        }
    }

    private void moveContact(Session s, int service, int buddyId, String group) throws IOException {
        Account a = s.account(service);
        if (loggedIn(s, a)) {
            Account.Buddy b = a.buddy(buddyId);
            if (b == null) {
                notice(s, 7, "No such contact");
            } else {
                b.group = a.groupOrNew(group);
                s.send(27, out().b(service).u(b.name).i(service == 0 ? b.group.id : -1).u(b.group.name).done());
            }
        }
    }

    private void renameGroup(Session s, int service, String old, String name) throws IOException {
        Account a = s.account(service);
        if (loggedIn(s, a)) {
            Account.Group g = a.group(old);
            if (g == null) {
                notice(s, 7, "No such group: " + old);
            } else if (a.group(name) != null) {
                notice(s, 7, "Group " + name + " already exists");
            } else {
                g.name = name;
                s.send(28, out().b(service).u(old).u(name).done());
            }
        }
    }

    // ---- conferences and rooms -------------------------------------------------------------

    private static void others(Collection<Session> members, Session except, int type, byte[] p) {
        for (Session m : members) {
            if (m != except) {
                m.send(type, p);
            }
        }
    }

    /** The connection where nick (home first, else Yahoo id) is logged in, or null. */
    private Session online(String nick) {
        Account a = account(0, nick) != null && account(0, nick).session != null ? account(0, nick) : account(1, nick);
        return a == null ? null : a.session;
    }

    private void conference(Session s, int sub, DataInputStream in) throws IOException {
        String me = s.name();
        if (!loggedIn(s, s.account(s.nameService()))) {
            return;
        }
        if (sub == 5) {
            Conference c = new Conference(nextConference++, in.readUTF());
            c.members.add(s);
            conferences.put(c.id, c);
            s.send(18, out().b(5).i(c.id).u(c.name).done());
            return;
        }
        Conference c = conferences.get(in.readInt());
        if (c == null) {
            System.out.println("  no such conference");
        } else if (sub == 0 && c.members.contains(s)) {
            String nick = in.readUTF();
            Session t = online(nick);
            if (t == null) {
                notice(s, 7, nick + " is not online");
            } else if (!c.members.contains(t)) {
                c.invited.put(t, s);
                t.send(18, out().b(0).i(c.id).u(c.name).u(me).done());
            }
        } else if (sub == 1 && c.invited.remove(s) != null) {
            c.members.add(s);
            others(c.members, s, 18, out().b(1).i(c.id).u(me).done());
        } else if (sub == 2) {
            Session inviter = c.invited.remove(s);
            if (inviter != null && sessions.contains(inviter)) {
                inviter.send(18, out().b(2).i(c.id).u(me).done());
            }
        } else if (sub == 3 && c.members.contains(s)) {
            others(c.members, s, 18, out().b(3).i(c.id).u(me).u(in.readUTF()).b(s.color).done());
        } else if (sub == 4 && c.members.remove(s)) {
            others(c.members, s, 18, out().b(4).i(c.id).u(me).done());
            if (c.members.isEmpty()) {
                conferences.remove(c.id);
            }
        }
    }

    private void room(Session s, int sub, DataInputStream in) throws IOException {
        if (sub == 0) {
            Out o = out().b(0).b(rooms.size());
            for (Room r : rooms) {
                o.b(r.id).u(r.name).s(r.members.size()).s(r.capacity);
            }
            s.send(35, o.done());
            return;
        }
        int id = in.readByte();
        Room r = null;
        for (Room x : rooms) {
            r = x.id == id ? x : r;
        }
        String me = s.name();
        boolean member = r != null && r.members.containsKey(s);
        if (sub == 2) {
            boolean vip = s.home != null && s.home.vip || s.yahoo != null && s.yahoo.vip;
            String why = me == null ? "Please log in first" : r == null ? "No such room"
                    : id == 0 && !vip ? "Room " + r.name + " is for VIP members only"
                    : !member && r.members.size() >= r.capacity ? "Room " + r.name + " is full" : null;
            s.send(35, out().b(2).b(id).b(why == null ? 0 : 1).u(why == null ? "Welcome to " + r.name : why).done());
            if (why == null && !member) {
                r.members.put(s, true);
                others(r.members.keySet(), s, 35, out().b(6).b(id).u(me).done());
            }
        } else if (!member) {
            System.out.println("  not in that room");
        } else if (sub == 3) {
            r.members.remove(s);
            others(r.members.keySet(), s, 35, out().b(3).b(id).u(me).done());
        } else if (sub == 4) {
            byte[] p = out().b(4).b(id).u(me).u(in.readUTF()).b(s.color).done();
            for (Map.Entry<Session, Boolean> m : r.members.entrySet()) {
                if (m.getKey() != s && m.getValue()) {
                    m.getKey().send(35, p);
                }
            }
        } else if (sub == 5) {
            Out o = out().b(5).b(id).s(r.members.size());
            for (Session m : r.members.keySet()) {
                Account a = m.account(m.nameService());
                o.u(a.nick).u(a.fullName).b(a.service).b(a.shown());
            }
            s.send(35, o.done());
        } else if (sub == 7) {
            r.members.put(s, in.readByte() != 0);
        }
    }

    /** s (shown as name) leaves every room and conference and drops its invitations. */
    private void leaveAll(Session s, String name) throws IOException {
        for (Room r : rooms) {
            if (r.members.remove(s) != null) {
                others(r.members.keySet(), s, 35, out().b(3).b(r.id).u(name).done());
            }
        }
        for (Iterator<Conference> it = conferences.values().iterator(); it.hasNext(); ) {
            Conference c = it.next();
            c.invited.remove(s);
            if (c.members.remove(s)) {
                others(c.members, s, 18, out().b(4).i(c.id).u(name).done());
                if (c.members.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    // ---- pictures, avatars, icons ----------------------------------------------------------

    private void upload(Session s, int sub, DataInputStream in) throws IOException {
        int id = in.readInt();
        Picture p = uploads.get(id);
        if (sub == 0) {
            p = new Picture();
            p.id = id;
            p.w = in.readShort();
            p.h = in.readShort();
            p.parts = new byte[in.readUnsignedByte()][];
            p.type = in.readByte();
            // type = the chat window's mode (0 one buddy, 1 a group, 2 all buddies), flags = service
            if (p.type == 0 || p.type == 1 || p.type == 2) {
                p.service = in.readByte();
                p.to = p.type == 2 ? null : in.readUTF();
                p.me = in.readUTF();
            }
            p.from = s;
            uploads.put(id, p);
        } else if (sub == 1 && p != null) {
            int index = in.readShort();
            byte[] b = new byte[in.readUnsignedShort()];
            in.readFully(b);
            if (index >= 0 && index < p.parts.length) {
                p.got += p.parts[index] == null ? 1 : 0;
                p.parts[index] = b;
            }
        } else {
            System.out.println("  no such upload");
            return;
        }
        if (p.got < p.parts.length) {
            return;
        }
        uploads.remove(id);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] b : p.parts) {
            all.write(b);
        }
        p.bytes = all.toByteArray();
        p.parts = null;
        pictures.put(id, p);
        // the recipients get a message with the picture's id, which their client fetches (24)
        if (p.type == 0) {
            message(s, p.service, p.to, "\u253C" + id);
        } else if (p.type == 1 || p.type == 2) {
            groupMessage(s, p.service, p.type == 1 ? p.to : null, "\u253C" + id);
        }
    }

    private void fetch(Session s, int id) throws IOException {
        Picture p = pictures.get(id);
        if (p == null) {
            notice(s, 7, "Picture not found");
            return;
        }
        int n = (p.bytes.length + PART - 1) / PART;
        s.send(23, out().b(0).i(id).s(p.w).s(p.h).b(n).b(p.type).done());
        for (int i = 0; i < n; i++) {
            int len = Math.min(PART, p.bytes.length - i * PART);
            s.send(23, out().b(1).i(id).s(i).s(len).raw(p.bytes, i * PART, len).done());
        }
    }

    private void avatar(Session s, int service, String nick) throws IOException {
        Account a = service == 2 ? (account(0, nick) != null ? account(0, nick) : account(1, nick)) : account(service, nick);
        if (a != null && a.avatar == null) {
            a.avatar = draw(a.nick);
        }
        byte[] img = a == null ? new byte[0] : a.avatar;
        s.send(31, out().b(service).u(nick).i(img.length).raw(img, 0, img.length).done());
    }

    /** The icon of the service with this title, drawn from its icon name. */
    private void icon(Session s, String title) throws IOException {
        String name = title;
        for (String[] x : services) {
            if (x[0].equals(title)) {
                name = x[5];
            }
        }
        byte[] png = icons.get(name);
        if (png == null) {
            icons.put(name, png = draw(name));
        }
        s.send(34, out().b(1).u(title).i(png.length).raw(png, 0, png.length).done());
    }

    /** A small PNG: a rounded square in a colour from the name, with a bar for each of its first letters. */
    private static byte[] draw(String name) throws IOException {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 24, 24);
        g.setColor(new Color(0x30 + (h & 0x7F), 0x30 + (h >> 8 & 0x7F), 0x30 + (h >> 16 & 0x7F)));
        g.fillRoundRect(1, 1, 22, 22, 8, 8);
        g.setColor(Color.WHITE);
        for (int i = 0; i < name.length() && i < 5; i++) {
            int bar = 4 + name.charAt(i) % 13;
            g.fillRect(4 + i * 3, 20 - bar, 2, bar);
        }
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
