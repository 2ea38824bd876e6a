/*
 * Builds a conference form with a group-name label above a text field capped at 255 characters,
 * both starting at a horizontally centred left edge, then adds it as a window and selects it. The
 * Menu command pops up OK, Insert Symbols and Close, and menuCommand reuses the same OK item.
 */
import java.util.Vector;

final class ShowConferenceFormCommand implements Action {
    private TeamScreen roster;

    ShowConferenceFormCommand(TeamScreen roster) {
        this.roster = roster;
    }

    public final void execute() {
        ItemListPanel form;
        (form = new ItemListPanel()).homeTab = true;
        int fieldWidth;
        // The width is clamped to 100 to 180, and anything above 150 jumps straight to 180. A
        // screen width of 240 gives 210, then 180, so left is 30.
        if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) {
            fieldWidth = 180;
        }
        if (fieldWidth < 100) {
            fieldWidth = 100;
        }
        int left = MainCanvas.screenWidth - fieldWidth >> 1;
        form.titleText = LocalizedStrings.getConference();
        ListItem prompt = new LabelWidget(LocalizedStrings.getGroupName(), left, 10, WindowManager.fontHeight);
        // The field sits 1 px below the bottom of the label, which starts at y 10.
        int fieldTop = 10 + (1 + prompt.height);
        TextInputWidget field;
        (field = new TextInputWidget()).setBounds(left, fieldTop, fieldWidth, WindowManager.fontHeight + 6);
        field.setMaxLength(255);
        form.addItem(prompt);
        form.addItem(field);
        form.selectItem(field);
        Vector commands = new Vector();
        MenuItem okItem = new MenuItem(LocalizedStrings.getOk(), new CreateConferenceAction(roster, field, form));
        commands.addElement(okItem);
        commands.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new ConferenceFormSymbolsAction(roster)));
        commands.addElement(new MenuItem(LocalizedStrings.getClose(), new CloseConferenceFormAction(roster, form)));
        form.leftCommand = new MenuItem("Menu", new ShowListAction(roster, commands));
        form.menuCommand = okItem;
        WindowManager.getInstance().addWindow(form);
        WindowManager.getInstance().selectWindowObject(form);
    }
}
