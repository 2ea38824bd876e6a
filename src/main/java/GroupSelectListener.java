// Change hook of the group list on the add-contact form: copies the chosen group into the group field.
final class GroupSelectListener implements Action {
    private BuddyListScreen owner;
    private final TextInputWidget groupField;
    private final SelectorWidget groupList;

    GroupSelectListener(BuddyListScreen owner, TextInputWidget groupField, SelectorWidget groupList) {
        this.owner = owner;
        this.groupField = groupField;
        this.groupList = groupList;
    }

    public final void execute() {
        groupField.setText(groupList.getSelectedItem());
    }
}
