/**
 * Asks the owning text input to delete a character; the widget decides which one.
 */
final class DeleteCharAction implements Action {

    private TextInputWidget owner;

    DeleteCharAction(TextInputWidget owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.deleteChar();
    }

}
