import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 9 (settings); its OK ends in the restart dialog, which stops the app, hence a class of its own. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeSettingsTest extends AppHarness {
    /** Close drops a change made on the tab and leaves the other settings as they were. */
    @Test
    public void a_closeDropsChanges() throws Exception {
        int language = LocalizedStrings.language;
        menu(LocalizedStrings.getSetting());
        press(FIRE);
        assertEquals(1, Chat.themeIndex);
        menu(LocalizedStrings.getClose());
        assertEquals(0, Chat.themeIndex);
        assertNull(app().findWindowByName(LocalizedStrings.getSetting()));
        assertEquals(language, LocalizedStrings.language);
    }

    /**
     * OK stores every selector in RMS (theme and vibrate apply at once) and asks for a restart,
     * which exits.
     */
    @Test
    public void b_okSavesToRmsAndRestartExits() throws Exception {
        int language = (LocalizedStrings.language + 1) % 3;
        menu(LocalizedStrings.getSetting());
        press(FIRE);
        assertEquals(1, Chat.themeIndex);
        press(DOWN);
        ItemListPanel tab = app().getActiveWindow();
        // the language selector opens on the language in use, Vietnamese with diacritics
        assertEquals(LocalizedStrings.getVietnamese(), ((SelectorWidget) tab.items.elementAt(tab.selectedIndex)).getSelectedItem());
        press(FIRE);
        press(DOWN);
        press(FIRE);
        press(DOWN);
        press(FIRE);
        assertEquals(0, TextInputWidget.vibrate);
        menu(LocalizedStrings.getOk());
        assertEquals(1, RecordStoreHelper.readInt("theme"));
        assertEquals(language, RecordStoreHelper.readInt("language"));
        assertEquals(4, RecordStoreHelper.readInt("typespeed"));
        assertEquals(0, RecordStoreHelper.readInt("vibrate"));
        assertNull(app().findWindowByName(LocalizedStrings.getSetting()));
        awaitDialog(LocalizedStrings.getRestartToChangeSetting());
        press(FIRE);
        waitFor(() -> !MainCanvas.run);
    }
}
