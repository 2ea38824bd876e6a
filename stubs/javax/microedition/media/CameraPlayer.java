/*
 * Camera player and video control for MicroEmulator that draw their own gradient frame both as the
 * viewfinder and as each snapshot. start registers a repaint listener and a thread that repaints
 * the canvas every 500 ms, and repaintInvoked copies the frame onto the emulator's image.
 */
package javax.microedition.media;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.control.VideoControl;

import org.microemu.DisplayComponent;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Stand-in camera for MicroEmulator, which has no camera: the player that Manager gives for
 * "capture://image" and "capture://video", and its VideoControl. There is no real picture: the
 * viewfinder and every snapshot are a frame it draws itself (a gradient, "STAND-IN CAMERA" and the
 * time). While started, the viewfinder is drawn over the video area of the canvas each time the
 * emulator paints it (a display repaint listener; the emulator keeps one, and its screen-recording
 * menu uses the same slot), and the canvas is repainted twice a second. Snapshots are real PNG
 * bytes. Only the members CameraCanvas calls (and those Player requires).
 */
final class CameraPlayer implements Player, VideoControl, DisplayRepaintListener, Runnable {
    private static final int SNAPSHOT_WIDTH = 320;
    private static final int SNAPSHOT_HEIGHT = 240;

    private final String locator;
    private Canvas canvas;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean visible;
    private volatile boolean started;

    CameraPlayer(String locator) {
        this.locator = locator;
    }

    /**
     * Empty, and getState reports REALIZED even before this is called, unlike JSR-135, where a new
     * player stays UNREALIZED until realize.
     */
    public void realize() {
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        DisplayComponent display = DeviceImpl.getEmulatorContext().getDisplayComponent();
        if (display != null) {
            display.addDisplayRepaintListener(this);
        }
        Thread thread = new Thread(this, "stand-in camera");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        started = false;
    }

    public void deallocate() {
        started = false;
        DisplayComponent display = DeviceImpl.getEmulatorContext().getDisplayComponent();
        if (display != null) {
            display.removeDisplayRepaintListener(this);
        }
    }

    public Control getControl(String type) {
        if (type.equals("VideoControl") || type.equals("javax.microedition.media.control.VideoControl")) {
            return this;
        }
        return null;
    }

    // VideoControl

    public Object initDisplayMode(int mode, Object arg) {
        if (mode != USE_DIRECT_VIDEO || !(arg instanceof Canvas)) {
            throw new IllegalArgumentException("stand-in camera: USE_DIRECT_VIDEO on a Canvas only");
        }
        canvas = (Canvas) arg;
        x = 0;
        y = 0;
        width = canvas.getWidth();
        height = canvas.getHeight();
        return null;
    }

    public void setDisplayLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setDisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDisplayFullScreen(boolean fullScreenMode) {
        if (fullScreenMode) {
            x = 0;
            y = 0;
            width = canvas.getWidth();
            height = canvas.getHeight();
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** imageType: null (320x240 PNG) or "encoding=png&width=W&height=H". */
    public byte[] getSnapshot(String imageType) throws MediaException {
        int w = SNAPSHOT_WIDTH;
        int h = SNAPSHOT_HEIGHT;
        if (imageType != null) {
            String[] parts = imageType.split("&");
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (part.startsWith("encoding=") && !part.equals("encoding=png")) {
                    throw new MediaException("stand-in camera: png only, not " + part);
                } else if (part.startsWith("width=")) {
                    w = Integer.parseInt(part.substring(6));
                } else if (part.startsWith("height=")) {
                    h = Integer.parseInt(part.substring(7));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(frame(w, h), "png", out);
        } catch (IOException e) {
            throw new MediaException(e.toString());
        }
        return out.toByteArray();
    }

    // The viewfinder: repaint the canvas while started; each paint ends in repaintInvoked.

    public void run() {
        while (started) {
            canvas.repaint();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void repaintInvoked(MutableImage displayImage) {
        if (!started || !visible || !canvas.isShown() || width <= 0 || height <= 0) {
            return;
        }
        // The emulator paints a canvas that is not full screen at the device's paintable origin.
        int originX = 0;
        int originY = 0;
        DeviceDisplay deviceDisplay = DeviceFactory.getDevice().getDeviceDisplay();
        if (canvas.getWidth() != deviceDisplay.getFullWidth() || canvas.getHeight() != deviceDisplay.getFullHeight()) {
            try {
                Field field = deviceDisplay.getClass().getDeclaredField("displayPaintable");
                field.setAccessible(true);
                Rectangle paintable = (Rectangle) field.get(deviceDisplay);
                originX = paintable.x;
                originY = paintable.y;
            } catch (Exception e) {
            }
        }
        int[] rgb = frame(width, height).getRGB(0, 0, width, height, null, 0, width);
        synchronized (displayImage) {
            displayImage.getGraphics().drawRGB(rgb, 0, width, originX + x, originY + y, width, height, false);
        }
    }

    private BufferedImage frame(int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x203050), w, h, new Color(0x60A0A0)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawRect(0, 0, w - 1, h - 1);
        g.drawLine(w / 2 - 8, h / 2, w / 2 + 8, h / 2);
        g.drawLine(w / 2, h / 2 - 8, w / 2, h / 2 + 8);
        g.drawString("STAND-IN CAMERA", 4, 14);
        g.drawString(locator, 4, 28);
        g.drawString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 4, h - 6);
        g.dispose();
        return image;
    }

    // Required by Player; CameraCanvas does not call these.

    public void prefetch() {
    }

    /**
     * Unlike JSR-135, where close moves the player to CLOSED, getState here reports REALIZED
     * afterwards.
     */
    public void close() {
        deallocate();
    }

    public long setMediaTime(long now) throws MediaException {
        throw new MediaException("stand-in camera: no media time");
    }

    public long getMediaTime() {
        return TIME_UNKNOWN;
    }

    public int getState() {
        return started ? STARTED : REALIZED;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return "image/png";
    }

    public void setLoopCount(int count) {
    }

    /**
     * The listener is dropped, so no player events are delivered, unlike JSR-135, which reports
     * events such as STARTED to registered listeners.
     */
    public void addPlayerListener(PlayerListener playerListener) {
    }

    public void removePlayerListener(PlayerListener playerListener) {
    }

    public Control[] getControls() {
        return new Control[] {this};
    }
}
