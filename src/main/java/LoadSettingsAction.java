final class LoadSettingsAction implements Action {
    private final ItemListPanel returnScreen;

    LoadSettingsAction(SettingsMenuAction settings, ItemListPanel returnScreen) {
        this.returnScreen = returnScreen;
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
        WindowManager.getInstance().removeWindow(returnScreen);
        WindowManager.getInstance().selectFirstWindow();
    }
}
