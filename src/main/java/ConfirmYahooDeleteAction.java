/**
 * Asks for confirmation before deleting the selected Yahoo list row, handing that row to
 * DeleteYahooContactAction. Nothing happens when no row is selected or the row kind is not 0.
 */
final class ConfirmYahooDeleteAction implements Action {
    private YahooLoginScreen controller;

    ConfirmYahooDeleteAction(YahooLoginScreen controller) {
        this.controller = controller;
    }

    public final void execute() {
        ItemRecord selected;
        if ((selected = this.controller.yahooBuddyList.getSelectedRow()) == null) {
            return;
        }

        if (selected.rowKind == 0) {
            WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSure(), new DeleteYahooContactAction(this, selected));
        }

    }
}
