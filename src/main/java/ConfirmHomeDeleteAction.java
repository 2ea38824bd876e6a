final class ConfirmHomeDeleteAction
implements Action {
    final TeamScreen screen;

    ConfirmHomeDeleteAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        ItemRecord itemRecord = this.screen.homeBuddyList.getSelectedRow();
        // With no row selected, the action does nothing.
        if (itemRecord == null) {
            return;
        }
        // A state-0 row is confirmed first and then handled by DeleteHomeContactAction.
        if (itemRecord.rowKind == 0) {
            WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSure(), new DeleteHomeContactAction(this, itemRecord));
            return;
        }
        BuddyListModel callbackRegistry = this.screen.homeBuddyList.getModel();
        String string = itemRecord.name;
        BuddyListModel callbackRegistry2 = callbackRegistry;
        boolean bl = false;
        // Buffers are scanned from last to first, and the first name match decides. With no match,
        // deletion is refused and a message is shown.
        int n = callbackRegistry.entries.size() - 1;
        // a group may only be deleted when it has no members
        while (true) {
            if (n < 0) {
                bl = false;
                break;
            }
            ContactGroup chatBuffer = (ContactGroup)callbackRegistry2.entries.elementAt(n);
            if (chatBuffer.getName().equals(string)) {
                bl = chatBuffer.contactList.size() == 0;
                break;
            }
            --n;
        }
        if (bl) {
            WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSure(), new DeleteHomeGroupAction(this, itemRecord));
            return;
        }
        WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getDeleteEmptyGroupOnly());
    }
}
