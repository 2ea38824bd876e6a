final class ShowNickAction implements Action {

    private ChatScreen3 owner;

    ShowNickAction(ChatScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (!ChatScreen2.clipboardText
                .equals("")) {
            owner.inputField.setText(ChatScreen2.clipboardText);
        }
    }
}
