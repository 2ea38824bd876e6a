final class StartChatSymbolsAction implements Action {
   StartChatSymbolsAction(ShowStartChatMenuCommand owner) {
   }

   /**
    * The owner argument is not kept; execute opens the symbol picker.
    */
   public final void execute() {
      WindowManager.getInstance().showSymbolPicker();
   }
}
