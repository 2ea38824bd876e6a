/*
 * Builds a locked home-tab panel whose only item is a buddy list that fills the panel; the list is
 * selected and filled by rebuildRows during construction. The left soft command is a Menu item
 * whose action receives three entries: add nick, update and close. paintPanel draws the normal
 * panel, then overlays the no-one-online message while the list's row vector is null or empty.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MakeFriendsScreen extends ItemListPanel {
    public BuddyListScreen peopleList;
    Vector menuEntries;
    private String[] lines = TextDraw.wrapText(LocalizedStrings.getNoOneOnline(), MainCanvas.screenWidth - 50);

    public MakeFriendsScreen() {
        this.homeTab = true;
        this.locked = true;
        this.titleText = LocalizedStrings.getMakeFriends();
        this.peopleList = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - 3 - WindowManager.bottomMargin, false);
        this.addItem(this.peopleList);
        this.selectItem(this.peopleList);
        this.peopleList.rebuildRows();

        this.menuEntries = new Vector();
        MenuItem addNickItem = new MenuItem(LocalizedStrings.getAddNick(), new AddMakeFriendsNickAction(this));
        MenuItem updateItem = new MenuItem(LocalizedStrings.getUpdate(), new RefreshMakeFriendsAction(this));
        MenuItem closeItem = new MenuItem(LocalizedStrings.getClose(), new ClosePanelAction(this));
        this.leftCommand = new MenuItem("Menu", new MakeFriendsMenuAction(this, addNickItem, updateItem, closeItem));
    }

    @Override
    public final void paintPanel(Graphics g) {
        super.paintPanel(g);

        if (this.peopleList.rows == null || this.peopleList.rows.size() == 0) {
            for (int i = 0; i < this.lines.length; i++) {
                // Lines are 18 pixels apart and the block is raised by half its height, so three
                // lines on a 320-high screen start at y 133, 151 and 169.
                TextDraw.drawText(g, this.lines[i], MainCanvas.screenWidth >> 1, (MainCanvas.screenHeight >> 1) + i * 18 - this.lines.length * 9, 1);
            }
        }
    }
}
