/*
 * Yahoo tab screen with two states. resetLayout builds a login form prefilled from the "nickyahoo"
 * and "passyahoo" records, while showBuddyList swaps the form for a BuddyListScreen with contact
 * menus and sets ready; logOut goes back to the form. While ready, a printable key opens a bottom
 * filter field whose text filters the list, and emptying that field closes it. paintPanel draws
 * the logo on tall login screens and a wait message while the list is still searching and empty.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class YahooLoginScreen extends FormContainer {
    private static Image logoImage;
    public static int loginMode;
    /**
     * Nick captured when the buddy list opens; logOut saves buddies under it.
     */
    public static String lastNick;

    static {
        try {
            logoImage = Image.createImage("/ym.png");
        } catch (Exception exception) {
        }
    }

    private boolean filterOpen;
    /**
     * False on the login form and true once showBuddyList has run; paintPanel and handleInput
     * branch on it.
     */
    boolean ready;
    Vector yahooMenuItems;
    private TextInputWidget filterField;
    public BuddyListScreen yahooBuddyList;
    public TextInputWidget nickField;
    private LabelWidget passwordLabel;
    TextInputWidget passField;
    private LabelWidget statusLabel;
    SelectorWidget modeChoice;
    private LabelWidget idLabel;
    private String[] waitLines;

    public YahooLoginScreen() {
        this.waitLines = TextDraw.wrapText(LocalizedStrings.getPleaseWait(), MainCanvas.screenWidth - 50);
        this.yahooTab = true;
        this.titleText = "Yahoo";
        this.locked = true;
        this.filterField = new TextInputWidget();
        this.filterField.enabled = true;
        // One shared filter field sits just above the bottom margin: with panelHeight 300,
        // bottomMargin 20 and fontHeight 14 it lands at y 255 and is 20 pixels high.
        this.filterField.setBounds(0, (ItemListPanel.panelHeight - WindowManager.bottomMargin) - (WindowManager.fontHeight + 11), ItemListPanel.panelWidth - 6, WindowManager.fontHeight + 6);

        resetLayout();
    }

    /**
     * Rebuilds the whole login form; runs at construction and again from logOut.
     */
    private void resetLayout() {
        try {
            this.ready = false;
            // Width is the screen minus 30; any result over 150 then jumps to 180, and anything
            // under 100 rises to 100. So 176 keeps 146, 200 gives 180 and 120 gives 100.
            int fieldWidth = MainCanvas.screenWidth - 30;
            if (fieldWidth > 150)
                fieldWidth = 180;
            if (fieldWidth < 100)
                fieldWidth = 100;
            // Shift binds looser than minus, so this centres the fields: a 240-pixel screen with
            // 180-pixel fields gives a left edge of 30.
            final int left = MainCanvas.screenWidth - fieldWidth >> 1;
            int top;
            // Heights up to 220 start at 20 and up to 299 at 35; from 300 the form starts at 90,
            // below the logo that paintPanel draws on such screens.
            if (MainCanvas.screenHeight <= 220) {
                top = 20;
            } else if (MainCanvas.screenHeight >= 220 && MainCanvas.screenHeight < 300) {
                top = 35;
            } else {
                top = 90;
            }
            this.idLabel = new LabelWidget("Yahoo ID", left, top, WindowManager.fontHeight);
            // Widgets stack downwards: label, a 1-pixel gap, field, 2 pixels, next label. The
            // status label sits passwordLabel.height plus 15 below the password field's top.
            final int nickY = top + (1 + this.idLabel.height);
            (this.nickField = new TextInputWidget()).setBounds(left, nickY, fieldWidth, WindowManager.fontHeight + 6);
            this.nickField.enabled = true;
            final int passLabelY = nickY + (this.nickField.height + 2);
            this.passwordLabel = new LabelWidget(LocalizedStrings.getPassword(), left, passLabelY, WindowManager.fontHeight);
            final int passY = passLabelY + (1 + this.passwordLabel.height);
            (this.passField = new TextInputWidget()).setMode(2);
            this.passField.setBounds(left, passY, fieldWidth, WindowManager.fontHeight + 6);
            this.passField.enabled = true;
            final int statusLabelY = passY + (this.passwordLabel.height + 15);
            this.statusLabel = new LabelWidget(LocalizedStrings.getStatus(), left, statusLabelY, WindowManager.fontHeight);
            final int statusY = statusLabelY + (1 + this.statusLabel.height);
            this.modeChoice = new SelectorWidget(new String[] { LocalizedStrings.getAvailable(), LocalizedStrings.getInvisible() }, left, statusY, fieldWidth, WindowManager.fontHeight + 6);

            // Clearing first lets logOut call this again without duplicating widgets.
            clearItems();
            addItem(this.idLabel);
            addItem(this.nickField);
            addItem(this.passwordLabel);
            addItem(this.passField);
            addItem(this.statusLabel);
            addItem(this.modeChoice);
            // loginMode is 1 for Available (index 0) and 2 for Invisible; later changes go through
            // SetYahooStatusAction.
            loginMode = ((this.modeChoice.selectedIndex == 0) ? 1 : 2);
            this.modeChoice.onChange = new SetYahooStatusAction(this);

            // Saved credentials prefill the fields; a missing record gives empty text.
            if (RecordStoreHelper.readString("nickyahoo") != null) {
                this.nickField.setText(RecordStoreHelper.readString("nickyahoo"));
            } else {
                this.nickField.setText("");
            }

            if (RecordStoreHelper.readString("passyahoo") != null) {
                this.passField.setText(RecordStoreHelper.readString("passyahoo"));
            } else {
                this.passField.setText("");
            }

            this.nickField.cursorLocked = true;
            selectItem(this.nickField);
            final Vector menuItems = new Vector();
            final MenuItem loginItem = new MenuItem(LocalizedStrings.getLogin(), new LoginAction(this));
            final MenuItem symbolsItem = new MenuItem(LocalizedStrings.getInsertSymbols(), new YahooLoginSymbolsAction(this));
            final MenuItem exitItem = new MenuItem(LocalizedStrings.getExit(), new ExitAction(this));
            // Login is the left soft command; Menu opens a menu built from an empty vector plus
            // the Login, Insert symbols and Exit items.
            this.menuCommand = new MenuItem("Menu", new YahooLoginMenuAction(this, menuItems, loginItem, symbolsItem, exitItem));
            this.leftCommand = loginItem;
            this.modeChoice.rightAction = new MenuItem(LocalizedStrings.getSelect(), new CycleYahooStatusAction(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showBuddyList() {
        try {
            // Captured before any change, so logOut saves buddies under the nick that logged in
            // even after resetLayout reloads the field.
            lastNick = this.nickField.getText();
            this.ready = true;
            this.locked = true;
            this.leftCommand = null;
            this.menuCommand = null;
            this.rightCommand = null;
            final Vector itemCommands = new Vector();
            this.yahooMenuItems = new Vector();
            this.yahooBuddyList = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - 3 - WindowManager.bottomMargin, false);
            this.yahooBuddyList.isYahooList = true;
            // invisibleStatus is set when Invisible (index 1) was chosen.
            this.yahooBuddyList.invisibleStatus = (this.modeChoice.selectedIndex != 0);
            final MenuItem addContactItem = new MenuItem(LocalizedStrings.getAddContact(), new AddYahooContactAction(this));
            clearItems();
            addItem(this.yahooBuddyList);
            selectItem(this.yahooBuddyList);
            final MenuItem deleteItem = new MenuItem(LocalizedStrings.getDelete(), new ConfirmYahooDeleteAction(this));
            final MenuItem groupChatItem = new MenuItem(LocalizedStrings.getChatToGroup(), new OpenYahooGroupChatAction(this));
            final MenuItem chatAllItem = new MenuItem(LocalizedStrings.getChatToAll(), new OpenYahooChatToAllAction(this));
            final MenuItem renameGroupItem = new MenuItem(LocalizedStrings.getChangeGroupName(), new RenameYahooGroupAction(this));
            final MenuItem closeGroupsItem = new MenuItem(LocalizedStrings.getCloseAllGroup(), new CollapseYahooGroupsAction(this));
            final MenuItem chatRoomItem = new MenuItem(LocalizedStrings.getChatRoom(), new OpenRoomAction(this));
            final MenuItem functionItem = new MenuItem(LocalizedStrings.getFunction(), new ContactMenuAction(this, deleteItem, groupChatItem, chatAllItem, renameGroupItem, closeGroupsItem));
            final MenuItem statusItem = new MenuItem(LocalizedStrings.getStatus(), new OpenYahooStatusAction(this));
            final MenuItem chatToItem = new MenuItem(LocalizedStrings.getChatTo(), new OpenYahooChatToAction(this));
            final MenuItem exitItem = new MenuItem(LocalizedStrings.getExit(), new LogoutAction(this));
            // The left soft key opens the list menu and the right one logs out.
            this.leftCommand = new MenuItem("Menu", new YahooListMenuAction(this, addContactItem, chatToItem, statusItem, chatRoomItem, functionItem));
            this.rightCommand = exitItem;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns to the login form: it saves buddies under the last nick, drops the list and the
     * filter field and sends code byte 1. Errors are swallowed.
     */
    public final void logOut() {
        try {
            // The room list is left only when the logged-in user matches the nick field's text.
            if(WindowManager.currentUser.equals(this.nickField.getText())){
                RoomListScreen.exitRoomList();
            }
            WindowManager.getInstance().removeYahooServiceWindows();
            WindowManager.getInstance().saveYahooBuddies(lastNick);
            removeItem(this.yahooBuddyList);
            removeItem(this.filterField);
            this.filterOpen = false;
            // Rebuilds the form and reloads saved credentials, replacing the Menu and Login
            // commands.
            resetLayout();
            this.ready = false;
            PacketSender.sendLogout((byte)1);
        }
        catch (Exception e) {
        }
    }

    public final void paintPanel(final Graphics graphics) {
        super.paintPanel(graphics);
        if (MainCanvas.screenHeight >= 300 && !this.ready) {
            // Anchor 17 is HCENTER plus TOP, which centres the logo horizontally 12 pixels below
            // the title bar.
            graphics.drawImage(logoImage, MainCanvas.screenWidth / 2, WindowManager.titleBarHeight + 12, 17);
        }
        if (this.ready && this.yahooBuddyList.searching && this.yahooBuddyList.rows.size() == 0) {
            for (int i = 0; i < this.waitLines.length; ++i) {
                // Lines are centred 20 pixels apart, and the block is lifted 9 pixels per line:
                // two lines on a 320-pixel screen sit at y 142 and 162.
                TextDraw.drawText(graphics, this.waitLines[i], MainCanvas.screenWidth >> 1, (MainCanvas.screenHeight >> 1) + i * 20 - this.waitLines.length * 9, 1);
            }
        }
    }

    public final boolean handleInput(final boolean[] keys, final boolean[] keysHeld, final int[] keyCodes) {
        // Codes above 32 open the filter once the buddy list is shown; the field starts empty and
        // takes focus before super handles the key.
        if (keyCodes[0] > 32 && !this.filterOpen && this.ready) {
            this.filterField.setText("");
            this.addItem(this.filterField);
            this.selectItem(this.filterField);
            this.filterOpen = true;
        }
        String previousFilter = "";
        if (this.filterOpen) {
            // Keys 12, 13 and 16 are cleared and sent to the buddy list so the text field never
            // sees them; only the first one set goes through per call.
            if (keys[12]) {
                keys[12] = false;
                this.yahooBuddyList.handleKey(12);
            } else if (keys[13]) {
                keys[13] = false;
                this.yahooBuddyList.handleKey(13);
            } else if (keys[16]) {
                keys[16] = false;
                this.yahooBuddyList.handleKey(16);
            }
            // Taken before super.handleInput edits the field, so a change can be detected
            // afterwards.
            previousFilter = this.filterField.getText();
        }
        super.handleInput(keys, keysHeld, keyCodes);
        if (this.filterOpen) {
            // Deleting the last character closes the filter and refocuses the list; on an opening
            // call where the key adds no text, the filter closes straight away.
            if (this.filterField.getText().equals("")) {
                this.selectItem(this.yahooBuddyList);
                this.removeItem(this.filterField);
                this.filterOpen = false;
            }
            // After closing, the text "" differs from a previous "a", so setFilter("") clears the
            // filtering.
            if (!this.filterField.getText().equals(previousFilter)) {
                this.yahooBuddyList.setFilter(this.filterField.getText());
            }
        }
        return true;
    }
}
