final class HomeAction implements Action {
    HomeAction(ChatScreen chat) {}

    public final void perform() {
        Controller.getInstance().goHome();
    }
}
