/*
 * Shows a popup menu holding only the item given at construction, building a new list on each
 * call.
 */
import java.util.Vector;

final class InviteMenuHandler implements Action {

	private final MenuItem item;

	InviteMenuHandler(RoomChatScreen owner, MenuItem item) {
		this.item = item;
	}

	public final void execute() {
		Vector items = new Vector();
		items.addElement(item);
		WindowManager.getInstance().showPopupMenu(items, 0);
	}
}
