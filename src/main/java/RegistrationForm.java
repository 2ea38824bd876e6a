/*
 * Builds a form with a nick label and a text field below the splash logo. Its Registration command
 * runs SubmitNameAction, its No command runs CloseRegistrationAction, and a Menu command groups
 * them. submitNick shows a checking dialog and sends startup info if the socket is not yet
 * connected. It then sends the provider id, the language and the typed nick. Static helpers check
 * that a string holds only letters and digits and send an SMS on its own thread.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 *
 * Registration form: asks for a nick and submits it.
 */
public final class RegistrationForm extends FormContainer {

    TextInputWidget inputField;
    Vector commands;
    private LabelWidget nickLabel;
    private int animFrame;

    static {
        String[] reserved = {"admin", "administrator", "root", "system", "brandone", "brandtwo", "yahoo"};
    }

    public RegistrationForm() {
        this.homeTab = true;
        
        this.titleText = LocalizedStrings.getRegistration();
        
        // The label starts at y 100, leaving room for the logo drawn at titleBarHeight + 15.
        int top = 100;
        
        int fieldWidth = MainCanvas.screenWidth - 30;
        if (fieldWidth > 150) {
            fieldWidth = 180;
        }
        if (fieldWidth < 100) {
            fieldWidth = 100;
        }
        // Example: a 176-pixel screen gives 146, which neither clamp changes, so left = (176 -
        // 146) >> 1 = 15.
        final int left = MainCanvas.screenWidth - fieldWidth >> 1;
        
        this.nickLabel = new LabelWidget(LocalizedStrings.getNick(), left, top, WindowManager.fontHeight);
        top += 1 + this.nickLabel.height;
        
        this.inputField = new TextInputWidget();
        this.inputField.setBounds(left, top, fieldWidth, WindowManager.fontHeight + 6);

        this.addItem(this.nickLabel);
        this.addItem(this.inputField);
        this.selectItem(this.inputField);
        (this.commands = new Vector()).addElement(this.menuCommand = new MenuItem(LocalizedStrings.getRegistration(), new SubmitNameAction(this)));
        this.commands.addElement(new MenuItem(LocalizedStrings.getNo(), new CloseRegistrationAction(this)));
        this.leftCommand = new MenuItem("Menu", new ShowRegistrationMenuAction(this));
    }

    public static boolean isAlphanumeric(final String s) {
        for (int i = 0; i < s.length(); ++i) {
            final char c;
            // Only ASCII 0-9, A-Z and a-z pass. An empty string returns true, and null throws on
            // s.length().
            if ((('0' > (c = s.charAt(i)) || c > '9') && ('A' > c || c > 'Z')) && ('a' > c || c > 'z')) {
                return false;
            }
        }
        return true;
    }

    public final void submitNick() {
        WindowManager.getInstance().showTextDialog(LocalizedStrings.getCheckingNick(), null, null, null);
        // Startup info goes out only while the socket is unconnected, and always ahead of the
        // provider, language and nick packets.
        if (!SocketClient.getInstance().connected) {
            PacketSender.sendStartupInfo();
        }
        PacketSender.sendProviderId(Chat.providerId);
        PacketSender.sendLanguage((byte) LocalizedStrings.language);
        PacketSender.sendRegisterNick(this.inputField.getText());
    }

    public static void sendSmsAsync(final String text, final String address, final Action callback) {
        new Thread(new SmsSender(address, text, null)).start();
    }

    public final void paintPanel(final Graphics graphics) {
        ++this.animFrame;
        // animFrame counts 0 to 79 and wraps at 80.
        if (this.animFrame == 80) {
            this.animFrame = 0;
        }
        
        // Anchor 17 is Graphics.HCENTER | Graphics.TOP, so the logo is centred on screen with its
        // top edge at that y.
        graphics.drawImage(SplashScreen.logo, MainCanvas.screenWidth / 2, WindowManager.titleBarHeight + 15, 17);
        super.paintPanel(graphics);
    }
}
