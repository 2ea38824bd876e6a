import java.util.Vector;

final class ShowDetailsCommand implements Action {
    private TeamScreen roster;

    ShowDetailsCommand(TeamScreen roster) {
        this.roster = roster;
    }

    public final void execute() {
        ItemListPanel form;
        (form = new ItemListPanel()).homeTab = true;
        int fieldWidth;
        if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) {
            fieldWidth = 180;
        }
        if (fieldWidth < 100) {
            fieldWidth = 100;
        }
        int left = MainCanvas.screenWidth - fieldWidth >> 1;
        form.titleText = LocalizedStrings.getConference();
        ListItem prompt = new LabelWidget(LocalizedStrings.getGroupName(), left, 10, WindowManager.fontHeight);
        int fieldTop = 10 + (1 + prompt.height);
        TextInputWidget field;
        (field = new TextInputWidget()).setBounds(left, fieldTop, fieldWidth, WindowManager.fontHeight + 6);
        field.setMaxLength(255);
        form.addItem(prompt);
        form.addItem(field);
        form.selectItem(field);
        Vector commands = new Vector();
        MenuItem search = new MenuItem(LocalizedStrings.getOk(), new CopyTextAction(roster, field, form));
        commands.addElement(search);
        commands.addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new ShowHomeAction(roster)));
        commands.addElement(new MenuItem(LocalizedStrings.getClose(), new ReloadAction(roster, form)));
        form.leftCommand = new MenuItem("Menu", new ShowListAction(roster, commands));
        form.menuCommand = search;
        WindowManager.getInstance().addWindow(form);
        WindowManager.getInstance().selectWindowObject(form);
    }
}
