/*
 * Pops up a two-entry menu for the start-chat form: Insert Symbols, and Close, which receives the
 * form and kind kept here. The BuddyListScreen argument is not stored.
 */
import java.util.Vector;

final class ShowStartChatMenuCommand implements Action {
    private final ItemListPanel form;
    private final int kind;

    ShowStartChatMenuCommand(BuddyListScreen manager, ItemListPanel form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    public final void execute() {
        Vector commands;
        (commands = new Vector()).addElement(new MenuItem(LocalizedStrings.getInsertSymbols(), new StartChatSymbolsAction(this)));
        commands.addElement(new MenuItem(LocalizedStrings.getClose(), new CloseStartChatFormAction(this, form, kind)));
        WindowManager.getInstance().showPopupMenu(commands, 0);
    }
}
