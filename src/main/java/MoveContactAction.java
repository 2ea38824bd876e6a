/**
 * Sends a move of the contact named owner.movingNick to the group picked in the selector, then
 * shows a please-wait dialog, removes the form and selects the first window.
 */
final class MoveContactAction implements Action {

    private TeamScreen owner;
    private final SelectorWidget groupSelector;
    private final ItemListPanel form;

    MoveContactAction(TeamScreen owner, SelectorWidget groupSelector, ItemListPanel form) {
        this.owner = owner;
        this.groupSelector = groupSelector;
        this.form = form;
    }

    public final void execute() {
        owner.targetGroup = groupSelector.getSelectedItem();
        // The contact's user id is found by looking its nick up in the home list.
        PacketSender.sendMoveContact((byte) 0, owner.homeBuddyList.findItem(owner.movingNick).userId, null,
                owner.targetGroup);
        WindowManager.instance.showInfoDialog(LocalizedStrings.getPleaseWait());
        // The form is removed after the dialog is shown, so the dialog stays up while the move
        // waits for the server.
        WindowManager.getInstance().removeWindow(form);
        WindowManager.getInstance().selectFirstWindow();
    }
}
