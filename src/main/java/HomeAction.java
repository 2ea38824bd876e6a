final class HomeAction implements Action {

    HomeAction(ChatScreen3 owner) {
    }

    public final void execute() {
        ChatScreen2.getInstance().showSymbolPicker();
    }
}
