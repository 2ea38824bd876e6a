/*
 * Loads the logo once, when the class loads, and drives the splash screen. Each tick counts up,
 * and at 60 ticks both counters reset and MainCanvas.screenState becomes 1. paint clears the
 * screen to white, draws the logo and then the version in gray below it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen {
    private static int frameCounter = 0;
    private static int splashTicks = 0;
    static Image logo = null;
    static {
        try {
            logo = Image.createImage("/logo.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        if (splashTicks < 60) {
            // Anchor 3 (HCENTER|VCENTER) centres the logo 10 pixels above the screen's middle.
            g.drawImage(logo, MainCanvas.screenWidth >> 1, (MainCanvas.screenHeight >> 1) - 10, 3);
        }
        g.setColor(0x8F8F8F);
        TextDraw.drawText(g, Chat.version, MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 + logo.getHeight() / 2, 1);
    }

    public static void tick() {
        splashTicks++;
        frameCounter++;
        if (splashTicks == 60) {
            frameCounter = 0;
            splashTicks = 0;
            MainCanvas.screenState = 1;
        }
    }
}
