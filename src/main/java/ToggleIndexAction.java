final class ToggleIndexAction implements Action {
    private MainMenuScreen owner;

    ToggleIndexAction(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Flips the name list index between 0 and 1.
        owner.nameList.selectedIndex++;
        if (owner.nameList.selectedIndex > 1) {
            owner.nameList.selectedIndex = 0;
        }
    }
}
