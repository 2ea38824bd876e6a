/**
 * Shows the commands of the roster list's selected item as a menu, with argument 0.
 */
final class ShowListMenuAction implements Action {
    private MainRoster roster;

    ShowListMenuAction(MainRoster roster) {
        this.roster = roster;
    }

    public final void execute() {
        Controller.getInstance().showMenu(roster.list.selected().commands, 0);
    }
}
