import java.util.Vector;

final class ShowMenuCommand2 implements Action {
    private final ItemListPanel form;
    private final int kind;

    ShowMenuCommand2(BuddyListScreen manager, ItemListPanel form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    public final void execute() {
        Vector commands;
        (commands = new Vector()).addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new ReloadAction3(this)));
        commands.addElement(new MenuItem(LocalizedStrings.getClose(), new ModeSwitchAction(this, form, kind)));
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
