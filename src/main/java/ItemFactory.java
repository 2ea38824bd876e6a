/**
 * Builds labelled form fields. Each helper first adds a LabelWidget at the form's current
 * position, then adds the field at the form's nextItemTop, and returns the field. The field is
 * font height plus 6 px tall and spans the form's full width.
 */
public final class ItemFactory {
    public static TextInputWidget addTextField(FormContainer form, String label, int constraints) {
        form.addItem(new LabelWidget(label, form.offsetX, form.nextItemTop, TextUtil.fontHeight(), -1));
        TextInputWidget field;
        (field = new TextInputWidget()).setBounds(form.offsetX, form.nextItemTop, form.width, TextUtil.fontHeight() + 6);
        // The form's constraint value goes straight to the field's mode; InfoFormScreen passes 0
        // for the name field and 1 for the year field.
        field.setMode(constraints);
        form.addItem(field);
        return field;
    }

    public static SelectorWidget addChoiceField(FormContainer form, String label, String[] options) {
        form.addItem(new LabelWidget(label, form.offsetX, form.nextItemTop, TextUtil.fontHeight(), -1));
        SelectorWidget selector = new SelectorWidget(options, form.offsetX, form.nextItemTop, form.width, WindowManager.fontHeight + 6);
        form.addItem(selector);
        return selector;
    }
}
