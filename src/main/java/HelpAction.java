final class HelpAction implements Action {
   /**
    * The owner argument is not kept; execute only clears the busy flag.
    */
   HelpAction(TeamScreen owner) {
   }

   public final void execute() {
      Chat.exitApp();
   }
}
