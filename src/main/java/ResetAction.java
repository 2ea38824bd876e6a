final class ResetAction implements Action {

    private TextInputWidget owner;

    ResetAction(TextInputWidget owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.deleteChar();
    }

}
