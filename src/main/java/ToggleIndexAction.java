/**
 * Action that steps the gender selector index by one and resets any result above 1 to 0, so from 1
 * it returns to 0.
 */
final class ToggleIndexAction implements Action {
    private InfoFormScreen owner;

    ToggleIndexAction(InfoFormScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Flips the gender choice index between 0 and 1.
        owner.genderChoice.selectedIndex++;
        if (owner.genderChoice.selectedIndex > 1) {
            owner.genderChoice.selectedIndex = 0;
        }
    }
}
