final class FrameCounterAdvance implements Action {
    private MainMenuScreen owner;

    FrameCounterAdvance(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Cycles the field list index through 0 to 4, wrapping after 4.
        owner.fieldList.index++;
        if (owner.fieldList.index > 4) {
            owner.fieldList.index = 0;
        }
    }
}
