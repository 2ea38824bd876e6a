final class ExitAppAction implements Action {
   /**
    * The owner argument is not kept; execute only clears the busy flag.
    */
   ExitAppAction(TeamScreen owner) {
   }

   public final void execute() {
      Chat.exitApp();
   }
}
