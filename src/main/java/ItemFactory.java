public final class ItemFactory {
    public static EmoticonBank addNumberField(FormContainer builder, String label, int constraints) {
        builder.addItem(new TextFieldWidget(label, builder.offsetX, builder.gap, TextUtil.fontHeight(), -1));
        EmoticonBank field;
        (field = new EmoticonBank()).setBounds(builder.offsetX, builder.gap, builder.width, TextUtil.fontHeight() + 6);
        field.setMode(constraints);
        builder.addItem(field);
        return field;
    }

    public static SelectorWidget addChoiceField(FormContainer builder, String label, String[] options) {
        builder.addItem(new TextFieldWidget(label, builder.offsetX, builder.gap, TextUtil.fontHeight(), -1));
        SelectorWidget selector = new SelectorWidget(options, builder.offsetX, builder.gap, builder.width, ChatScreen2.fontHeight + 6);
        builder.addItem(selector);
        return selector;
    }
}
