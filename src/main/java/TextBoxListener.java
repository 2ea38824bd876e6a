/*
 * Handles commands from a native TextBox: a command labelled with the localized yes text copies
 * the box's string into the owning widget, and every command returns the display to the shared
 * canvas in full-screen mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {

    private TextInputWidget owner;
    private final TextBox textBox;

    TextBoxListener(TextInputWidget owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(LocalizedStrings.getYes())) {
            owner.setText(textBox.getString());
        }
        Display.getDisplay(TextInputWidget.midlet).setCurrent(TextInputWidget.canvas);
        TextInputWidget.canvas.setFullScreenMode(true);
    }
}
