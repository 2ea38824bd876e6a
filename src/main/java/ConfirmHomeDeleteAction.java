final class ConfirmHomeDeleteAction
implements Action {
    final TeamScreen screen;

    ConfirmHomeDeleteAction(TeamScreen teamScreen) {
        this.screen = teamScreen;
    }

    @Override
    public final void execute() {
        ItemRecord selected = this.screen.homeBuddyList.getSelectedRow();
        // With no row selected, the action does nothing.
        if (selected == null) {
            return;
        }
        // A state-0 row is confirmed first and then handled by DeleteHomeContactAction.
        if (selected.rowKind == 0) {
            WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSure(), new DeleteHomeContactAction(this, selected));
            return;
        }
        BuddyListModel model = this.screen.homeBuddyList.getModel();
        String groupName = selected.name;
        boolean groupEmpty = false;
        // Groups are scanned from last to first, and the first name match decides. With no match,
        // deletion is refused and a message is shown.
        int i = model.entries.size() - 1;
        // a group may only be deleted when it has no members
        while (true) {
            if (i < 0) {
                groupEmpty = false;
                break;
            }
            ContactGroup group = (ContactGroup)model.entries.elementAt(i);
            if (group.getName().equals(groupName)) {
                groupEmpty = group.contactList.size() == 0;
                break;
            }
            --i;
        }
        if (groupEmpty) {
            WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getAreYouSure(), new DeleteHomeGroupAction(this, selected));
            return;
        }
        WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getDeleteEmptyGroupOnly());
    }
}
