import java.util.Vector;

public final class MainMenuScreen
extends FormContainer {
    EmoticonBank titleField;
    EmoticonBank subtitleField;
    SelectorWidget nameList;
    SelectorWidget fieldList;
    Vector items4;
    boolean enabled;
    boolean dirty = false;

    public MainMenuScreen() {
        hasScrollBar = true;
        locked = true;
        titleText = LocalizedStrings.getInformation();
        titleField = ItemFactory.addNumberField(this, LocalizedStrings.getFullName(), 0);
        subtitleField = ItemFactory.addNumberField(this, LocalizedStrings.getBirthday(), 1);
        nameList = ItemFactory.addChoiceField(this, LocalizedStrings.getGender(), new String[]{"Nam", "N\u1eef"});
        fieldList = ItemFactory.addChoiceField(this, LocalizedStrings.getCountry(), new String[]{LocalizedStrings.getHcmCity(), LocalizedStrings.getHanoiCity(), LocalizedStrings.getSouthernProvinces(), LocalizedStrings.getNorthernProvinces(), LocalizedStrings.getOther()});
        // Focus starts on the first text field.
        selectItem(titleField);
        // The same OK item is the form's command and is also passed to the Menu builder, so both
        // run the same submit.
        MenuItem menuItem = new MenuItem(LocalizedStrings.getOk(), new FormSubmitAction(this));
        menuCommand = menuItem;
        // Each choice field gets its own Select action on the right key.
        nameList.rightAction = new MenuItem(LocalizedStrings.getSelect(), new ToggleIndexAction(this));
        fieldList.rightAction = new MenuItem(LocalizedStrings.getSelect(), new FrameCounterAdvance(this));
        leftCommand = new MenuItem("Menu", new MenuBuilderAction2(this, menuItem));
    }
}
