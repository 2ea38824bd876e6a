/*
 * Previews an image before it is sent. The constructor decodes the bytes, scales wide images to
 * the screen width, and binds Send to a SendImageTask and No to returning to the previous screen.
 * paintPanel draws the image with the recipient and size text below it, and records the image and
 * text positions that handleInput then uses to limit scrolling. While loading is set, handleInput
 * locks input and grows a progress bar every seventh frame, and paintPanel draws that bar; once it
 * passes full width the active window is removed.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageScreen extends FormContainer {

    private Image image;
    byte[] data;
    public static Random random = new Random(System.currentTimeMillis());
    public boolean loading = false;
    private int progress;
    private int frameCount;
    private int scrollY;
    private TextInputWidget blankField;
    private int imageY;
    private int textY;
    public String recipientNick;

    public ImageScreen(String recipient, String senderNick, byte[] imageData, int serviceType, int recipientMode) {
        titleText = recipientNick = recipient;
        data = imageData;
        homeTab = true;
        // Image.createImage throws on bytes it cannot decode, so a bad payload fails the
        // constructor.
        Image source = Image.createImage(data, 0, data.length);
        image = source;
        if (image.getWidth() > MainCanvas.screenWidth) {
            // SendImageTask is given the unscaled source, so scaling affects only the preview.
            image = WindowManager.scaleToScreenWidth(source);
        }
        // A single-space text field is added and selected so the form has a focused item; its
        // pointer input and right action are turned off.
        blankField = ItemFactory.addTextField(this, " ", 0);
        blankField.acceptsPointer = false;
        blankField.rightAction = null;
        selectItem(blankField);
        System.out.println("DATA LEN " + data.length);
        MenuItem sendItem = new MenuItem(LocalizedStrings.getSend(), new SendImageTask(this, source,
                recipientMode, senderNick, serviceType));
        MenuItem cancelItem = new MenuItem(LocalizedStrings.getNo(), new ReturnToPreviousAction(this));
        leftCommand = sendItem;
        rightCommand = cancelItem;
    }

    public final boolean handleInput(boolean[] pressed, boolean[] held, int[] keyCodes) {
        if (loading) {
            // advance the progress bar while input is locked
            WindowManager.inputLocked = true;
            frameCount++;
            // Every seventh frame the bar grows by an eighth of its width; on a 240-pixel screen
            // barWidth is 80 and each step adds 10, so progress first exceeds 80 on the ninth
            // step, at 90.
            if (frameCount == 7) {
                frameCount = 0;
                int barWidth = MainCanvas.screenWidth / 3;
                progress = progress + barWidth / 8;
                if (progress > barWidth) {
                    WindowManager.inputLocked = false;
                    loading = false;
                    WindowManager.getInstance().removeWindow(
                            WindowManager.getInstance().getActiveWindow());
                }
            }
            return false;
        }
        // Key 12 scrolls back up only while the image sits above its resting top; key 13 scrolls
        // down only while the second text line still ends below the bottom margin.
        if (held[12]) {

            if (imageY + 0 - scrollY < WindowManager.titleBarHeight + 15) {
                scrollY = scrollY - 10;
            }

        } else if (held[13]) {
            if (textY + 2 * TextDraw.fontHeight() + 0 - scrollY > MainCanvas.screenHeight
                    - WindowManager.bottomMargin - 15) {
                scrollY = scrollY + 10;

            }
        }
        super.handleInput(pressed, held, keyCodes);
        return true;
    }

    public final void paintPanel(Graphics g) {
        super.paintPanel(g);
        if (image == null) {
            return;
        }
        // The clip keeps scrolled content between the title bar and the bottom margin, and it is
        // widened again below so the progress bar is not cut off.
        g.setClip(0, WindowManager.titleBarHeight + 5, ItemListPanel.panelWidth, MainCanvas.screenHeight - 2
                * WindowManager.bottomMargin - 10);
        g.translate(0, -scrollY);
        // These positions are stored for handleInput's scroll limits, so scrolling relies on the
        // last paint.
        imageY = WindowManager.titleBarHeight + 15 + 0;
        textY = imageY + image.getHeight() + 5;
        // Anchor 17 is HCENTER plus TOP, centring the image horizontally at imageY.
        g.drawImage(image, MainCanvas.screenWidth / 2, imageY, 17);
        g.setColor(0x3b3a75);
        TextDraw.drawText(g, LocalizedStrings.getSendTo() + ": " + titleText, MainCanvas.screenWidth / 2, textY, 1);
        // Size is shown in whole thousands of bytes, so 2500 bytes shows as 2Kb.
        TextDraw.drawText(g, LocalizedStrings.getSize() + ": " + data.length / 1000 + "Kb",
                MainCanvas.screenWidth / 2, textY + TextDraw.fontHeight(), 1);
        g.setClip(-1000, -1000, 2000, 2000);
        if (loading) {
            int barX = (MainCanvas.screenWidth / 3) + 0;
            int barY = (MainCanvas.screenHeight / 2) + 0 - WindowManager.bottomMargin;
            int barHeight = WindowManager.bottomMargin / 2;
            int barWidth = MainCanvas.screenWidth / 3;
            g.setColor(0xffffff);
            g.fillRect(barX, barY, barWidth, barHeight);
            g.setColor(ColorPalette.palettes[Chat.themeIndex][1]);
            g.fillRect(barX, barY, progress, barHeight);
            g.setColor(0xd3d3d3);
            g.drawRect(barX, barY, barWidth, barHeight);
        }
    }
}
