public final class ItemFactory {
    public static TextInputWidget addTextField(FormContainer builder, String label, int constraints) {
        builder.addItem(new LabelWidget(label, builder.offsetX, builder.nextItemTop, TextUtil.fontHeight(), -1));
        TextInputWidget field;
        (field = new TextInputWidget()).setBounds(builder.offsetX, builder.nextItemTop, builder.width, TextUtil.fontHeight() + 6);
        field.setMode(constraints);
        builder.addItem(field);
        return field;
    }

    public static SelectorWidget addChoiceField(FormContainer builder, String label, String[] options) {
        builder.addItem(new LabelWidget(label, builder.offsetX, builder.nextItemTop, TextUtil.fontHeight(), -1));
        SelectorWidget selector = new SelectorWidget(options, builder.offsetX, builder.nextItemTop, builder.width, WindowManager.fontHeight + 6);
        builder.addItem(selector);
        return selector;
    }
}
