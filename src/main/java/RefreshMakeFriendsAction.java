/**
 * Sends a dating request. The MakeFriendsScreen argument is not kept.
 */
final class RefreshMakeFriendsAction implements Action {

    RefreshMakeFriendsAction(MakeFriendsScreen owner) {
    }

    public final void execute() {
        PacketSender.sendDatingRequest();
    }
}
