import java.util.Vector;

final class NickColorMenuAction implements Action {
    private final ItemListPanel screen;

    NickColorMenuAction(ItemListPanel screen) {
        this.screen = screen;
    }

    /**
     * Popup where OK sends and closes, while Close only closes the screen.
     */
    public final void execute() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(LocalizedStrings.getOk(), new ApplyNickColorAction(this, this.screen)));
        vector.addElement(new MenuItem(LocalizedStrings.getClose(), new CloseNickColorFormAction(this, this.screen)));
        WindowManager.getInstance().showPopupMenu(vector, 0);
    }
}
