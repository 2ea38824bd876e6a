/**
 * Steps the info form's country selector to the next of five choices each time it runs, changing
 * selectedIndex in place.
 */
final class CycleCountryAction implements Action {
    private InfoFormScreen owner;

    CycleCountryAction(InfoFormScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Cycles the countryChoice index through 0 to 4, wrapping after 4.
        owner.countryChoice.selectedIndex++;
        if (owner.countryChoice.selectedIndex > 4) {
            owner.countryChoice.selectedIndex = 0;
        }
    }
}
