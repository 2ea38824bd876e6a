/**
 * Action that sends the payload-free type 20 packet; the screen argument is unused.
 */
final class DatingRequestAction
implements Action {
    DatingRequestAction(TeamScreen teamScreen) {
    }

    @Override
    public final void execute() {
        PacketSender.sendDatingRequest();
    }
}
