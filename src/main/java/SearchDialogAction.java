import java.util.Vector;

final class SearchDialogAction implements Action {
    private MainRoster roster;

    SearchDialogAction(MainRoster roster) {
        this.roster = roster;
    }

    public final void perform() {
        Screen form;
        (form = new Screen()).primary = true;
        int fieldWidth;
        if ((fieldWidth = Viewport.width - 30) > 150) {
            fieldWidth = 180;
        }
        if (fieldWidth < 100) {
            fieldWidth = 100;
        }
        int left = Viewport.width - fieldWidth >> 1;
        form.title = Texts.search();
        Component prompt = new Label(Texts.searchPrompt(), left, 10, Controller.fontHeight);
        int fieldTop = 10 + (1 + prompt.height);
        TextField field;
        (field = new TextField()).setBounds(left, fieldTop, fieldWidth, Controller.fontHeight + 6);
        field.setMaxLength(255);
        form.add(prompt);
        form.add(field);
        form.focus(field);
        Vector commands = new Vector();
        Command search = new Command(Texts.search(), new SearchSubmitAction(roster, field, form));
        commands.addElement(search);
        commands.addElement(new Command(Texts.cancel(), new SearchCancelAction(roster)));
        commands.addElement(new Command(Texts.close(), new SearchCloseAction(roster, form)));
        form.leftCommand = new Command("Menu", new SearchMenuAction(roster, commands));
        form.defaultCommand = search;
        Controller.getInstance().addScreen(form);
        Controller.getInstance().showScreen(form);
    }
}
