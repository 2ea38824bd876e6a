final class ShowNickAction implements Action {

    private BuddyChatScreen owner;

    ShowNickAction(BuddyChatScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (!WindowManager.clipboardText
                .equals("")) {
            owner.inputField.setText(WindowManager.clipboardText);
        }
    }
}
