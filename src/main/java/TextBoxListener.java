import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {

    private EmoticonBank owner;
    private final TextBox textBox;

    TextBoxListener(EmoticonBank owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(LocalizedStrings.getYes())) {
            owner.setText(textBox.getString());
        }
        Display.getDisplay(EmoticonBank.midlet).setCurrent(EmoticonBank.canvas);
        EmoticonBank.canvas.setFullScreenMode(true);
    }
}
