final class ReloadAction3 implements Action {
   ReloadAction3(ShowMenuCommand2 owner) {
   }

   /**
    * The owner argument is not kept; execute opens the emoticon picker.
    */
   public final void execute() {
      WindowManager.getInstance().showSymbolPicker();
   }
}
