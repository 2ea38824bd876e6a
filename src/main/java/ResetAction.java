final class ResetAction implements Action {

    private EmoticonBank owner;

    ResetAction(EmoticonBank owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.deleteChar();
    }

}
