final class ConfirmInviteAction implements Action {
    final RoomChatScreen owner;

    ConfirmInviteAction(RoomChatScreen owner) {
        this.owner = owner;
    }

    /**
     * Asks only when inviteList has more than one row and the selected one has type 0. The
     * message is the invite text, the name and the group text, joined by spaces.
     */
    public final void execute() {
        if (owner.inviteList.rows.size() > 1 && owner.inviteList.getSelectedRow().rowKind == 0) {
            String text = new StringBuffer().append(LocalizedStrings.getInviteShort()).append(" ").append(owner.inviteList.getSelectedRow().name).append(" ").append(LocalizedStrings.getToTheGroup()).toString();
            owner.windowManager.showConfirmDialog(text, new SendInviteAction(this));
        }
    }
}
