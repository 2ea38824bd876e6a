public final class FormFields {
    public static TextField addTextField(FormBuilder builder, String label, int constraints) {
        builder.add(new Label(label, builder.x, builder.y, TextMetrics.lineHeight(), -1));
        TextField field;
        (field = new TextField()).setBounds(builder.x, builder.y, builder.width, TextMetrics.lineHeight() + 6);
        field.setConstraints(constraints);
        builder.add(field);
        return field;
    }

    public static OptionSelector addSelector(FormBuilder builder, String label, String[] options) {
        builder.add(new Label(label, builder.x, builder.y, TextMetrics.lineHeight(), -1));
        OptionSelector selector = new OptionSelector(options, builder.x, builder.y, builder.width, Controller.fontHeight + 6);
        builder.add(selector);
        return selector;
    }
}
