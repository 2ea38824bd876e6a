final class ToggleIndexAction implements Action {
    private MainMenuScreen owner;

    ToggleIndexAction(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Flips the name list index between 0 and 1.
        owner.genderChoice.selectedIndex++;
        if (owner.genderChoice.selectedIndex > 1) {
            owner.genderChoice.selectedIndex = 0;
        }
    }
}
