final class HomeAction implements Action {

    HomeAction(BuddyChatScreen owner) {
    }

    public final void execute() {
        WindowManager.getInstance().showSymbolPicker();
    }
}
