/**
 * Sends a conference invite for the owner's room id and the name selected in its invite list, then
 * closes the dialog. Any exception along the way is printed and swallowed.
 */
final class SendInviteAction implements Action {
    private ConfirmInviteAction owner;

    SendInviteAction(ConfirmInviteAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        try {
            PacketSender.sendConferenceInvite(owner.owner.chatRoomId, owner.owner.inviteList.getSelectedRow().name);
            owner.owner.windowManager.closeDialog();
            owner.owner.inviteList.rows.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
