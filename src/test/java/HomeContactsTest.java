import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Home buddy-list jobs (jobs.md 11, 12, 21-25) for alice, with bob online as a Peer. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeContactsTest extends AppHarness {
    static Peer bob;

    @BeforeClass
    public static void setUp() throws Exception {
        bob = Peer.login("bob", "bob123", 0);
        login("alice", "alice123");
        bob.await(16); // alice came online
    }

    /** Opens the home Menu, Change Profile, and the item with this label for the selected row. */
    static void profileMenu(String label) throws Exception {
        menu(LocalizedStrings.getChangeProfile(), label);
    }

    /** Job 11: status Busy with a text; bob sees it as alice's presence. */
    @Test
    public void a_statusSeenByPeer() throws Exception {
        menu(LocalizedStrings.getCreateGroup());
        assertEquals(LocalizedStrings.getStatus(), app().getActiveWindow().titleText);
        type("lunch");
        press(DOWN);
        press(SOFT2, 2);
        press(FIRE);
        DataInputStream in = bob.await(16);
        assertEquals(0, in.readByte());
        in.readInt();
        assertEquals("alice", in.readUTF());
        assertEquals(3, in.readByte());
        assertEquals("lunch", in.readUTF());
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
    }

    /** Job 12: offline nicks hidden and shown again; all groups closed, then opened with FIRE. */
    @Test
    public void b_showHideOfflineAndCloseAllGroups() throws Exception {
        assertEquals("[Friends] bob [Work] carol", rows(homeList()));
        menu(LocalizedStrings.getHide() + " nick offline");
        assertEquals("[Friends] bob [Work]", rows(homeList()));
        menu(LocalizedStrings.getShow() + " nick offline");
        assertEquals("[Friends] bob [Work] carol", rows(homeList()));
        profileMenu(LocalizedStrings.getCloseAllGroup());
        assertEquals("[Friends] [Work]", rows(homeList()));
        selectRow(homeList(), "Work");
        press(FIRE);
        selectRow(homeList(), "Friends");
        press(FIRE);
        assertEquals("[Friends] bob [Work] carol", rows(homeList()));
    }

    /** Job 23: a group with members is refused; then its contact and the emptied group are deleted. */
    @Test
    public void c_deleteContactAndEmptyGroup() throws Exception {
        selectRow(homeList(), "Work");
        profileMenu(LocalizedStrings.getAddFriend());
        awaitDialog(LocalizedStrings.getDeleteEmptyGroupOnly());
        press(FIRE);
        selectRow(homeList(), "carol");
        profileMenu(LocalizedStrings.getAddFriend());
        awaitDialog(LocalizedStrings.getAreYouSure());
        press(SOFT1);
        awaitDialog(LocalizedStrings.getDeleted());
        press(FIRE);
        assertEquals("[Friends] bob [Work]", rows(homeList()));
        assertFalse(buddies("alice").containsKey("carol"));
        selectRow(homeList(), "Work");
        profileMenu(LocalizedStrings.getAddFriend());
        awaitDialog(LocalizedStrings.getAreYouSure());
        press(SOFT1);
        awaitDialog(LocalizedStrings.getDeleted());
        press(FIRE);
        assertEquals("[Friends] bob", rows(homeList()));
        List<?> groups = (List<?>) field(server.account(0, "alice"), "groups");
        assertEquals(1, groups.size());
    }

    /** Job 21: a nick already listed and an unknown nick are refused; carol is added to a new group. */
    @Test
    public void d_addContact() throws Exception {
        Peer carol = Peer.login("carol", "carol123", 0);
        menu(LocalizedStrings.getAddContact());
        type("bob");
        press(FIRE);
        awaitDialog(LocalizedStrings.getNickAlreadyAdded());
        press(FIRE);
        menu(LocalizedStrings.getAddContact());
        type("nobody");
        press(FIRE);
        awaitDialog(LocalizedStrings.getCannotUseNick());
        press(FIRE);
        menu(LocalizedStrings.getAddContact());
        type("carol");
        press(DOWN);
        press(-8, "Friends".length());
        type("Work");
        press(FIRE);
        waitFor(() -> rows(homeList()).equals("[Friends] bob [Work] carol"));
        assertEquals("Work", buddies("alice").get("carol"));
        DataInputStream in = carol.await(11, 0);
        in.readByte();
        assertEquals(0, in.readByte());
        assertEquals("alice", in.readUTF());
        carol.close();
    }

    /** Job 22: dave asks to add alice; alice confirms the request form and dave joins her list. */
    @Test
    public void e_acceptRequest() throws Exception {
        Peer dave = newUser("dave");
        dave.send(11, f().b(0).utf("alice").utf("Friends"));
        waitFor(() -> LocalizedStrings.getAddContact().equals(app().getActiveWindow().titleText));
        press(FIRE);
        waitFor(() -> homeList().findItem("dave") != null);
        assertTrue(buddies("alice").containsKey("dave"));
        assertTrue(app().getActiveWindow() instanceof TeamScreen);
        dave.close();
    }

    /** Job 24: bob moves from Friends to the next group, Work. */
    @Test
    public void f_moveContact() throws Exception {
        selectRow(homeList(), "bob");
        profileMenu(LocalizedStrings.getChatToAll());
        assertEquals(LocalizedStrings.getChangeGroup(), app().getActiveWindow().titleText);
        press(FIRE);
        menu(LocalizedStrings.getOk());
        waitFor(() -> "Work".equals(buddies("alice").get("bob")));
        waitFor(() -> rows(homeList()).equals("[Friends] dave [Work] carol bob"));
    }

    /** Job 25: an empty name is refused; Work becomes Office. */
    @Test
    public void g_renameGroup() throws Exception {
        selectRow(homeList(), "Work");
        profileMenu(LocalizedStrings.getChangeGroupName());
        press(FIRE);
        awaitDialog(LocalizedStrings.getEnterGroupName());
        press(FIRE);
        type("Office");
        press(FIRE);
        waitFor(() -> rows(homeList()).contains("[Office] carol bob"));
        assertEquals("Office", buddies("alice").get("carol"));
    }
}
