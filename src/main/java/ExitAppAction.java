final class ExitAppAction implements Action {
   /**
    * The owner argument is not kept; execute only calls Chat.exitApp, which stops the main loop.
    */
   ExitAppAction(TeamScreen owner) {
   }

   public final void execute() {
      Chat.exitApp();
   }
}
