/*
 * Serves as the home panel. buildLoginForm lays out the fields and a Menu soft key, clears
 * signedIn and closes the filter, and can be called again to return to the login form. signedIn
 * switches behavior: while it is true, printable keys open a filter field whose text goes to
 * homeBuddyList, and paintPanel shows a centered notice when that list has no rows. The static
 * loginStatus holds the selector's choice as 1 or 2 for other code to read.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Builds the login form with nick, password and a status choice. Typing while help is shown adds a
 * filter field for homeBuddyList.
 */
public final class TeamScreen
extends FormContainer {
    public Vector homeMenuItems;
    public BuddyListScreen homeBuddyList;
    public static String lastScreenTag;
    /**
     * Static, so one value is shared by every TeamScreen instance.
     */
    public static int loginStatus;
    public String title;
    private boolean filterOpen;
    private final TextInputWidget filterField;
    SelectorWidget statusChoice;
    TextInputWidget nickInput;
    TextInputWidget passInput;
    private LabelWidget nickLabel;
    private LabelWidget passLabel;
    private LabelWidget statusLabel;
    /**
     * Cleared in buildLoginForm. While it is false, printable keys do not open the filter, the
     * empty-list notice is not drawn, and the logo may be drawn.
     */
    public boolean signedIn = false;
    public String movingNick;
    public String targetGroup;
    /**
     * Both notices are wrapped once, at construction, to the screen width less 50 pixels; a later
     * change of screen width does not rewrap them.
     */
    private String[] noContactsLines = TextDraw.wrapText(LocalizedStrings.getNoContacts(), MainCanvas.screenWidth - 50);
    private String[] noBuddiesLines = TextDraw.wrapText(LocalizedStrings.getNoBuddies(), MainCanvas.screenWidth - 50);

    public TeamScreen() {
        new TextInputWidget();
        this.homeTab = true;
        this.titleText = "IMA";
        this.locked = true;
        this.filterField = new TextInputWidget();
        this.filterField.enabled = true;
        // The field sits at the panel bottom, with its lower edge at panelHeight - bottomMargin -
        // 5. With panelHeight 300, bottomMargin 20 and fontHeight 14, it spans y 255 to 275.
        this.filterField.setBounds(0, ItemListPanel.panelHeight - WindowManager.bottomMargin - WindowManager.fontHeight - 11, ItemListPanel.panelWidth - 6, WindowManager.fontHeight + 6);
        // buildLoginForm builds the login form, and it also clears signedIn and closes the filter.
        this.buildLoginForm();
    }

    /**
     * Rebuilds every widget and replaces the panel's items, so text typed earlier is lost. The
     * fields are refilled from the stored nickteam and passteam values, or with empty strings when
     * none are stored.
     */
    public final void buildLoginForm() {
        int top;
        int left;
        System.out.println("toi day 1");
        this.signedIn = false;
        this.removeItem(this.filterField);
        this.filterOpen = false;
        // Width rule: screen width minus 30, raised to 180 once above 150, and at least 100. A
        // 240-pixel screen gives 180, a 176-pixel screen gives 146, and a 120-pixel screen gives
        // 100.
        int fieldWidth = MainCanvas.screenWidth - 30;
        if (fieldWidth > 150) {
            fieldWidth = 180;
        }
        if (fieldWidth < 100) {
            fieldWidth = 100;
        }
        // Subtraction binds before the shift, so this centers the column: (240 - 180) >> 1 = 30.
        left = MainCanvas.screenWidth - fieldWidth >> 1;
        // A height of exactly 220 takes the first branch. At 300 and above, the top of 90 leaves
        // room for the logo that paintPanel draws under the same threshold.
        if (MainCanvas.screenHeight <= 220) {
            top = 20;
        } else if (MainCanvas.screenHeight >= 220 && MainCanvas.screenHeight < 300) {
            top = 35;
        } else {
            top = 90;
        }
        this.nickLabel = new LabelWidget(LocalizedStrings.getNick(), left, top, WindowManager.fontHeight);
        // Each widget starts below the previous one: one pixel below a label, two below the nick
        // field, and fifteen below the password field before the status label.
        top += 1 + this.nickLabel.height;
        this.nickInput = new TextInputWidget();
        this.nickInput.acceptsPointer = true;
        this.nickInput.setBounds(left, top, fieldWidth, WindowManager.fontHeight + 6);
        this.nickInput.enabled = true;
        top += this.nickInput.height + 2;
        this.passLabel = new LabelWidget(LocalizedStrings.getPassword(), left, top, WindowManager.fontHeight);
        top += 1 + this.passLabel.height;
        this.passInput = new TextInputWidget();
        this.passInput.setMode(2);
        this.passInput.setBounds(left, top, fieldWidth, WindowManager.fontHeight + 6);
        this.passInput.enabled = true;
        top += this.passInput.height + 15;
        this.statusLabel = new LabelWidget(LocalizedStrings.getStatus(), left, top, WindowManager.fontHeight);
        top += 1 + this.statusLabel.height;
        this.statusChoice = new SelectorWidget(new String[]{LocalizedStrings.getAvailable(), LocalizedStrings.getInvisible()}, left, top, fieldWidth, WindowManager.fontHeight + 6);
        this.clearItems();
        this.addItem(this.nickLabel);
        this.addItem(this.nickInput);
        this.addItem(this.passLabel);
        this.addItem(this.passInput);
        this.addItem(this.statusLabel);
        this.addItem(this.statusChoice);
        this.selectItem(this.nickInput);
        // The selector's index 0 is Available, which maps to 1; any other index, Invisible here,
        // maps to 2.
        loginStatus = this.statusChoice.selectedIndex == 0 ? 1 : 2;
        this.statusChoice.onChange = new SetHomeStatusAction(this);
        // A null stored value becomes the empty string, so the fields never receive null text.
        if (RecordStoreHelper.readString("nickteam") != null) {
            this.nickInput.setText(RecordStoreHelper.readString("nickteam"));
        } else {
            this.nickInput.setText("");
        }
        if (RecordStoreHelper.readString("passteam") != null) {
            this.passInput.setText(RecordStoreHelper.readString("passteam"));
        } else {
            this.passInput.setText("");
        }
        this.nickInput.cursorLocked = true;
        this.rightCommand = null;
        Vector menuItems = new Vector();
        MenuItem loginItem = new MenuItem(LocalizedStrings.getLogin(), new HomeLoginAction(this));
        MenuItem symbolsItem = new MenuItem(LocalizedStrings.getInsertSymbols(), new HomeLoginSymbolsAction(this));
        MenuItem registrationItem = new MenuItem(LocalizedStrings.getRegistration(), new OpenRegistrationAction(this));
        MenuItem settingItem = new MenuItem(LocalizedStrings.getSetting(), new OpenSettingsAction(this));
        MenuItem aboutItem = new MenuItem(LocalizedStrings.getAbout(), new OpenAboutAction(this));
        MenuItem exitItem = new MenuItem(LocalizedStrings.getExit(), new ExitAppAction(this));
        // The Menu soft key gets all six items through OpenMenuAction. loginItem alone is also set
        // as menuCommand.
        this.leftCommand = new MenuItem("Menu", new OpenMenuAction(this, menuItems, loginItem, symbolsItem, registrationItem, settingItem, aboutItem, exitItem));
        this.menuCommand = loginItem;
        // Select on the status selector runs CycleHomeStatusAction.
        this.statusChoice.rightAction = new MenuItem(LocalizedStrings.getSelect(), new CycleHomeStatusAction(this));
    }

    @Override
    public final boolean handleInput(boolean[] keys, boolean[] keysHeld, int[] keyCodes) {
        // a printable key opens the filter field over the list
        if (keyCodes[0] > 32 && !this.filterOpen && this.signedIn) {
            // filterOpen marks that the filter field is on screen. It starts empty and takes focus.
            this.filterField.setText("");
            this.addItem(this.filterField);
            this.selectItem(this.filterField);
            this.filterOpen = true;
        }
        // previousFilter stays empty while the filter is closed. It lets the code after
        // super.handleInput call setFilter only when the text changed. Example: a first key opens
        // the field, previousFilter reads "", and if the field then reads "a", setFilter("a")
        // runs.
        String previousFilter = "";
        if (this.filterOpen) {
            // Keys 12, 13 and 16 are cleared before super.handleInput, so only homeBuddyList reacts to
            // them and not the focused field.
            if (keys[12]) {
                keys[12] = false;
                this.homeBuddyList.handleKey(12);
            } else if (keys[13]) {
                keys[13] = false;
                this.homeBuddyList.handleKey(13);
            } else if (keys[16]) {
                keys[16] = false;
                this.homeBuddyList.handleKey(16);
            }
            previousFilter = this.filterField.getText();
        }
        super.handleInput(keys, keysHeld, keyCodes);
        // Deleting the last character closes the field and returns focus to homeBuddyList. Because
        // "" differs from the previous text, setFilter("") still runs below and clears the list's
        // filter. If the opening key added no text, the field closes again within the same call.
        if (this.filterOpen) {
            if (this.filterField.getText().equals("")) {
                this.selectItem(this.homeBuddyList);
                this.removeItem(this.filterField);
                this.filterOpen = false;
            }
            if (!this.filterField.getText().equals(previousFilter)) {
                this.homeBuddyList.setFilter(this.filterField.getText());
            }
        }
        // Always reports the input as handled, whether or not any widget used it.
        return true;
    }

    @Override
    public final void paintPanel(Graphics graphics) {
        super.paintPanel(graphics);
        try {
            // The notice is drawn only after sign-in when the list has no rows: noBuddiesLines
            // while searching, noContactsLines otherwise. If homeBuddyList is still null, the
            // resulting exception is swallowed and only the notice is skipped.
            if (this.signedIn && (this.homeBuddyList.rows == null || this.homeBuddyList.rows.size() == 0)) {
                if (!this.homeBuddyList.searching) {
                    for (int i = 0; i < this.noContactsLines.length; ++i) {
                        // Lines are spaced 20 pixels apart and shifted up by 9 pixels per line.
                        // With two lines on a 320-pixel screen they land at y 142 and 162.
                        TextDraw.drawText(graphics, this.noContactsLines[i], MainCanvas.screenWidth >> 1, (MainCanvas.screenHeight >> 1) + i * 20 - this.noContactsLines.length * 9, 1);
                    }
                } else {
                    for (int i = 0; i < this.noBuddiesLines.length; ++i) {
                        TextDraw.drawText(graphics, this.noBuddiesLines[i], MainCanvas.screenWidth >> 1, (MainCanvas.screenHeight >> 1) + i * 20 - this.noBuddiesLines.length * 9, 1);
                    }
                }
            }
        }
        catch (Exception exception) {
        }
        if (MainCanvas.screenHeight >= 300 && !this.signedIn) {
            // Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the logo is centered horizontally
            // with its top edge 25 pixels below the title bar.
            graphics.drawImage(SplashScreen.logo, MainCanvas.screenWidth / 2, WindowManager.titleBarHeight + 25, 17);
        }
    }
}
