/**
 * Saves the settings screen's choices to the record store. It writes the current theme, the
 * language index, the speed index plus one and the vibrate flag. For example, speed option 0 is
 * stored as 1, which LoadSettingsAction reads back unchanged. It then closes the settings screen
 * and returns to the first window. Next it sends the language index to the server and shows a
 * restart prompt. The in-memory language field is not changed by this method.
 */
final class SaveSettingsAction implements Action {
    private final SelectorWidget languageSelector;
    private final SelectorWidget speedSelector;
    private final ItemListPanel returnScreen;

    SaveSettingsAction(SettingsMenuAction settings, SelectorWidget languageSelector, SelectorWidget speedSelector, ItemListPanel returnScreen) {
        this.languageSelector = languageSelector;
        this.speedSelector = speedSelector;
        this.returnScreen = returnScreen;
    }

    public final void execute() {
        RecordStoreHelper.writeInt("theme", Chat.themeIndex);
        RecordStoreHelper.writeInt("language", languageSelector.selectedIndex);
        RecordStoreHelper.writeInt("typespeed", speedSelector.selectedIndex + 1);
        RecordStoreHelper.writeInt("vibrate", TextInputWidget.vibrate);
        System.out.println(speedSelector.selectedIndex + 1);
        WindowManager.getInstance().removeWindow(returnScreen);
        WindowManager.getInstance().selectFirstWindow();
        // The language also goes to the server as a byte. The dialog asks for a restart, and its
        // OK runs ExitForRestartAction.
        PacketSender.sendLanguage((byte) languageSelector.selectedIndex);
        WindowManager.getInstance().showTextDialog(LocalizedStrings.getRestartToChangeSetting(),
                null,
                new MenuItem(LocalizedStrings.getOk(), new ExitForRestartAction(this)),
                null);
    }
}
