package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One account of the stand-in chat server (home service 0 or Yahoo gateway 1): password,
 * profile, presence, groups and buddies. `vip` is sent in the login reply; the server never sets
 * it (only a test may, by its own code).
 */
public final class Account {
    /** A buddy group; Yahoo groups keep an id too, but it goes out as -1. */
    static final class Group {
        int id;
        String name;

        Group(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** One entry of the buddy list. */
    static final class Buddy {
        String name;
        String alias;
        Group group;
        int id;
        boolean blog;

        Buddy(String name, String alias, Group group, int id, boolean blog) {
            this.name = name;
            this.alias = alias;
            this.group = group;
            this.id = id;
            this.blog = blog;
        }
    }

    public final int service;
    public final String nick;
    public boolean vip;
    String password;
    String fullName;
    String blog;
    String city = "";
    int birthYear;
    boolean male;
    int status; // 0 offline, 1 available, 2 invisible, 3 busy
    String statusText = "";
    Session session;
    byte[] avatar;
    final List<Group> groups = new ArrayList<Group>();
    final List<Buddy> buddies = new ArrayList<Buddy>();
    final Set<String> requests = new LinkedHashSet<String>(); // who asked to add me (11/0 pending)
    final List<byte[]> offline = new ArrayList<byte[]>(); // type 5 payloads kept for the next login

    Account(int service, String nick, String password, String fullName, String blog) {
        this.service = service;
        this.nick = nick;
        this.password = password;
        this.fullName = fullName;
        this.blog = blog;
    }

    /** The status others see: invisible shows as offline. */
    int shown() {
        return status == 2 ? 0 : status;
    }

    Group group(String name) {
        for (Group g : groups) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    Group group(int id) {
        for (Group g : groups) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** The named group, created with the next free id when missing. */
    Group groupOrNew(String name) {
        Group g = group(name);
        if (g == null) {
            int id = 1;
            for (Group x : groups) {
                id = Math.max(id, x.id + 1);
            }
            groups.add(g = new Group(id, name));
        }
        return g;
    }

    Buddy buddy(String name) {
        for (Buddy b : buddies) {
            if (b.name.equals(name)) {
                return b;
            }
        }
        return null;
    }

    Buddy buddy(int id) {
        for (Buddy b : buddies) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }
}
