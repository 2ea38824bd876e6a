/**
 * Undoes unsaved settings changes by rereading the stored theme, language and type speed into
 * their static fields. It reads each record a second time to test for a missing value. It then
 * removes the settings screen and returns to the first window. The menuAction argument is not
 * kept.
 */
final class LoadSettingsAction implements Action {
    private final ItemListPanel settingsScreen;

    LoadSettingsAction(SettingsMenuAction menuAction, ItemListPanel settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    /**
     * Missing records read as -1 and get defaults: theme 0, language 2, type speed 3. Type speed
     * keeps its one-based stored value.
     */
    public final void execute() {
        Chat.themeIndex = RecordStoreHelper.readInt("theme");
        LocalizedStrings.language = RecordStoreHelper.readInt("language");
        TextInputWidget.typeSpeed = RecordStoreHelper.readInt("typespeed");
        if (RecordStoreHelper.readInt("theme") == -1) {
            Chat.themeIndex = 0;
        }
        if (RecordStoreHelper.readInt("language") == -1) {
            LocalizedStrings.language = 2;
        }
        if (RecordStoreHelper.readInt("typespeed") == -1) {
            TextInputWidget.typeSpeed = 3;
        }
        WindowManager.getInstance().removeWindow(settingsScreen);
        WindowManager.getInstance().selectFirstWindow();
    }
}
