/**
 * Action whose execute does nothing; it is the key-speed selector's change hook.
 */
final class NoOpAction implements Action {
   NoOpAction(TeamScreen owner) {
   }

   public final void execute() {
   }
}
