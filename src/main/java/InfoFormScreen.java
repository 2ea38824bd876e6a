/*
 * Builds an information form with two text fields and two choice fields, then puts the initial
 * selection on the name field. It also wires the OK command, a select command for each choice
 * field, and a Menu command to action objects, each of which receives this screen.
 */
import java.util.Vector;

public final class InfoFormScreen
extends FormContainer {
    TextInputWidget fullNameField;
    TextInputWidget birthYearField;
    SelectorWidget genderChoice;
    SelectorWidget countryChoice;
    Vector menuEntries;
    boolean isMale;
    /**
     * Starts false when the form is built.
     */
    boolean dirty = false;

    public InfoFormScreen() {
        homeTab = true;
        locked = true;
        titleText = LocalizedStrings.getInformation();
        fullNameField = ItemFactory.addTextField(this, LocalizedStrings.getFullName(), 0);
        birthYearField = ItemFactory.addTextField(this, LocalizedStrings.getBirthday(), 1);
        // The gender options are string literals, not values taken from LocalizedStrings.
        genderChoice = ItemFactory.addChoiceField(this, LocalizedStrings.getGender(), new String[]{"Nam", "N\u1eef"});
        countryChoice = ItemFactory.addChoiceField(this, LocalizedStrings.getCountry(), new String[]{LocalizedStrings.getHcmCity(), LocalizedStrings.getHanoiCity(), LocalizedStrings.getSouthernProvinces(), LocalizedStrings.getNorthernProvinces(), LocalizedStrings.getOther()});
        selectItem(fullNameField);
        // The OK item is kept in a local because it serves both as the menu command and as an
        // argument to the Menu action below.
        MenuItem okItem = new MenuItem(LocalizedStrings.getOk(), new FormSubmitAction(this));
        menuCommand = okItem;
        // Each choice field gets its own right-side select item, backed by a different action
        // class for gender and for country.
        genderChoice.rightAction = new MenuItem(LocalizedStrings.getSelect(), new ToggleIndexAction(this));
        countryChoice.rightAction = new MenuItem(LocalizedStrings.getSelect(), new CycleCountryAction(this));
        leftCommand = new MenuItem("Menu", new InfoFormMenuAction(this, okItem));
    }
}
