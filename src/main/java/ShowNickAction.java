final class ShowNickAction implements Action {

    private ChatScreen3 owner;

    ShowNickAction(ChatScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (!MainCanvas.pendingText
                .equals("")) {
            owner.inputField.setText(MainCanvas.pendingText);
        }
    }
}
