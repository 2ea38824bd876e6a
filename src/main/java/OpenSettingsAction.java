/**
 * Opens the settings panel. If a home-service window with the settings title already exists, it is
 * brought forward. Otherwise a locked home-tab panel is built with four label and selector pairs
 * (color theme, language, key-press speed and vibrate) stacked in one centered column. Each
 * selector starts at the current value. The theme and vibrate selectors get change actions bound
 * to them, and the panel is added and selected before its soft commands are set.
 */
final class OpenSettingsAction implements Action {
    private TeamScreen screen;

    OpenSettingsAction(TeamScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (WindowManager.getInstance().hasHomeServiceWindow(LocalizedStrings.getSetting())) {
            WindowManager.getInstance().selectHomeServiceWindow(LocalizedStrings.getSetting());
        } else {
            // Cleared only when a new panel is built; bringing an existing settings window forward
            // leaves it unchanged.
            this.screen.signedIn = false;
            ItemListPanel settingsPanel = new ItemListPanel();
            settingsPanel.titleText = LocalizedStrings.getSetting();
            settingsPanel.homeTab = true;
            settingsPanel.locked = true;
            int columnWidth;
            // The column width is the screen width less 30, then clamped: anything over 150 jumps
            // to 200, and anything under 100 rises to 100. A 176-wide screen gives 146, a 181-wide
            // screen gives 200, and a 120-wide screen gives 100.
            if ((columnWidth = MainCanvas.screenWidth - 30) > 150) {
                columnWidth = 200;
            }

            if (columnWidth < 100) {
                columnWidth = 100;
            }

            // The subtraction binds before the shift, which centers the column: a 240-wide screen
            // with a 200-wide column gives x 20.
            int columnX = MainCanvas.screenWidth - columnWidth >> 1;
            LabelWidget themeLabel = new LabelWidget(LocalizedStrings.getColorSelection(), columnX, 40, WindowManager.fontHeight);
            // Each widget sits 1 pixel below the one above, starting at y 40.
            int currentY = 40 + (1 + themeLabel.height);
            SelectorWidget themeDropdown;
            (themeDropdown = new SelectorWidget(new String[]{LocalizedStrings.getGray(), LocalizedStrings.getOrange(), LocalizedStrings.getPink(), LocalizedStrings.getViolet(), LocalizedStrings.getBlue()}, columnX, currentY, columnWidth, WindowManager.fontHeight + 6)).selectedIndex = Chat.themeIndex;
            themeDropdown.onChange = new CycleThemeAction(this.screen, themeDropdown);
            currentY += 1 + themeDropdown.height;
            LabelWidget langLabel = new LabelWidget(LocalizedStrings.getLanguageSelection(), columnX, currentY, WindowManager.fontHeight);
            currentY += 1 + langLabel.height;
            SelectorWidget langDropdown;
            (langDropdown = new SelectorWidget(new String[]{LocalizedStrings.getEnglish(), LocalizedStrings.getVietnameseUnsigned(), LocalizedStrings.getVietnamese()}, columnX, currentY, columnWidth, WindowManager.fontHeight + 6)).selectedIndex = LocalizedStrings.language;
            langDropdown.onChange = new PlaceholderAction(this.screen);
            currentY += 1 + langDropdown.height;
            LabelWidget speedLabel = new LabelWidget(LocalizedStrings.getKeypressSpeed(), columnX, currentY, WindowManager.fontHeight);
            currentY += 1 + speedLabel.height;
            // Stored key speed, defaulting to 3 when nothing was saved
            if (RecordStoreHelper.readInt("typespeed") == -1) {
                TextInputWidget.typeSpeed = 3;
            } else {
                TextInputWidget.typeSpeed = RecordStoreHelper.readInt("typespeed");
            }
            SelectorWidget speedDropdown;
            (speedDropdown = new SelectorWidget(new String[]{"1", "2", "3", "4", "5", "6"}, columnX, currentY, columnWidth, WindowManager.fontHeight + 6)).selectedIndex = TextInputWidget.typeSpeed - 1;
            speedDropdown.onChange = new NoOpAction(this.screen);
            currentY += 1 + speedDropdown.height;
            LabelWidget vibrateLabel = new LabelWidget(LocalizedStrings.getVibrate(), columnX, currentY, WindowManager.fontHeight);
            currentY += 1 + vibrateLabel.height;
            System.out.println(new StringBuffer("VIBRATE= ").append(TextInputWidget.vibrate).toString());
            SelectorWidget vibrateDropdown;
            (vibrateDropdown = new SelectorWidget(new String[]{LocalizedStrings.getOn(), LocalizedStrings.getOff()}, columnX, currentY, columnWidth, WindowManager.fontHeight + 6)).selectedIndex = TextInputWidget.vibrate == 1 ? 0 : 1;
            vibrateDropdown.onChange = new ApplyVibrateAction(this.screen, vibrateDropdown);
            settingsPanel.addItem(themeLabel);
            settingsPanel.addItem(themeDropdown);
            settingsPanel.addItem(langLabel);
            settingsPanel.addItem(langDropdown);
            settingsPanel.addItem(speedLabel);
            settingsPanel.addItem(speedDropdown);
            settingsPanel.addItem(vibrateLabel);
            settingsPanel.addItem(vibrateDropdown);
            settingsPanel.selectItem(themeDropdown);
            WindowManager.getInstance().addWindow(settingsPanel);
            WindowManager.getInstance().selectLastWindow();
            // The soft commands are set after the panel is added: there is no right command,
            // Select taps the focused item, and Menu receives the language and speed selectors
            // along with the panel.
            settingsPanel.rightCommand = null;
            settingsPanel.menuCommand = new MenuItem(LocalizedStrings.getSelect(), new TapSelectedItemAction(this.screen, settingsPanel));
            settingsPanel.leftCommand = new MenuItem("Menu", new SettingsMenuAction(this.screen, langDropdown, speedDropdown, settingsPanel));
        }
    }
}
