/**
 * Action whose execute does nothing; it is the language selector's change hook.
 */
final class PlaceholderAction implements Action {
   PlaceholderAction(TeamScreen owner) {
   }

   public final void execute() {
   }
}
