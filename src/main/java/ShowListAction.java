/*
 * Shows a caller-supplied Vector of menu items as a popup. The Vector is held by reference, so
 * later changes show up.
 */
import java.util.Vector;

final class ShowListAction implements Action {
    private final Vector items;

    ShowListAction(TeamScreen panel, Vector items) {
        this.items = items;
    }

    public final void execute() {
        WindowManager.getInstance().showPopupMenu(items, 0);
    }
}
