final class ContactSymbolsAction implements Action {
    ContactSymbolsAction(ContactMenuAction3 menu) {}

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
