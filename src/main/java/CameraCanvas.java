/*
 * Shows a live camera viewfinder on this canvas and takes still snapshots from it. startCamera
 * creates and realizes a capture player, binds its VideoControl to the canvas, makes the canvas
 * current on the Chat display and starts playback. Any failure sets cameraFailed, and paint then
 * shows an error over black. captureSnapshot and stopCamera both use the player state that
 * startCamera leaves, so startCamera must run first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public final class CameraCanvas extends Canvas implements CommandListener {
    public Action okAction;
    /**
     * Run by the Close command just before stopCamera; if it is null, Close only stops the camera.
     */
    public Action cancelAction;
    private Player player = null;
    private VideoControl videoControl = null;
    /**
     * Set by any failing step of startCamera and never cleared in this class; paint then shows the
     * failure text.
     */
    private boolean cameraFailed;
    /**
     * Taken from the canvas size when the field is initialised, leaving 10 pixels in each
     * direction for a border; a 240x320 canvas gives a 230x310 viewfinder.
     */
    private int viewfinderWidth = getWidth() - 10;
    private int viewfinderHeight = getHeight() - 10;
    /**
     * Starts at 0; captureSnapshot sets it to 1 before the small PNG attempt and stores it only
     * when that attempt returns data.
     */
    private int snapshotMode = 0;

    public final void startCamera() {
        try {
            // platform 0 tries image capture first, and any other value tries video first; each
            // falls back to the other locator.
            if (TextInputWidget.platform == 0) {
                try {
                    this.player = Manager.createPlayer("capture://image");
                } catch (Exception e) {
                    this.player = Manager.createPlayer("capture://video");
                }
            } else {
                try {
                    this.player = Manager.createPlayer("capture://video");
                } catch (Exception e) {
                    this.player = Manager.createPlayer("capture://image");
                }
            }
            // If creation or realize fails, the flag is set and the method returns before the
            // canvas is shown.
            this.player.realize();
        } catch (Exception e) {
            this.cameraFailed = true;
            return;
        }
        this.videoControl = (VideoControl) ((Controllable) this.player).getControl("VideoControl");
        // Video is drawn directly onto this canvas.
        this.videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
        try {
            // Shift binds looser than minus, so this is (canvas - viewfinder) / 2; in the 240x320
            // example the video sits at (5, 5), centred.
            this.videoControl.setDisplayLocation(getWidth() - this.viewfinderWidth >> 1, getHeight() - this.viewfinderHeight >> 1);
            this.videoControl.setDisplaySize(this.viewfinderWidth, this.viewfinderHeight);
        } catch (MediaException e) {
            try {
                // If the device refuses the sized placement, full screen is tried; if that also
                // fails, the flag is set but the canvas is still shown and the player started.
                this.videoControl.setDisplayFullScreen(true);
            } catch (MediaException e2) {
                this.cameraFailed = true;
            }
        }
        this.videoControl.setVisible(true);
        Display.getDisplay(Chat.instance).setCurrent(this);
        try {
            this.player.start();
        } catch (MediaException mediaException) {
            this.cameraFailed = true;
        }
    }

    /**
     * Expects the player left by startCamera; a failed stop is only printed, and deallocate still
     * runs so the camera is released before the reference is dropped.
     */
    public final void stopCamera() {
        this.videoControl = null;
        try {
            this.player.stop();
        } catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
        this.player.deallocate();
        this.player = null;
        System.gc();
    }

    /**
     * commandAction tells the two commands apart by label text, so these labels must match
     * LocalizedStrings.getOk and getClose.
     */
    protected CameraCanvas() {
        addCommand(new Command(LocalizedStrings.getOk(), Command.OK, 1));
        addCommand(new Command(LocalizedStrings.getClose(), Command.BACK, 1));
        setCommandListener(this);
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        if (this.cameraFailed) {
            graphics.setColor(0xffffff);
            TextUtil.drawText(graphics, "Camera Fail", getWidth() >> 1, 20, 1);
        }
    }

    /**
     * Record "ske" holds the snapshot mode. While it is -1, a default snapshot is taken, and above
     * 100000 bytes a 160x120 PNG is tried instead. Storing mode 1 then makes later calls go
     * straight to the small PNG; if that fails, the default snapshot is kept. Null is returned
     * whenever any other capture throws.
     */
    public final byte[] captureSnapshot() {
        byte[] snapshot = null;
        try {
            if (RecordStoreHelper.readInt("ske") == -1) {
                byte[] fullSnapshot = this.videoControl.getSnapshot(null);
                // A default image over 100000 bytes, say 150000, triggers one retry at 160x120
                // PNG.
                if (fullSnapshot.length > 100000) {
                    try {
                        this.snapshotMode = 1;
                        byte[] smallSnapshot = this.videoControl.getSnapshot("encoding=png&width=160&height=120");
                        if (smallSnapshot != null) {
                            snapshot = smallSnapshot;
                            RecordStoreHelper.writeInt("ske", this.snapshotMode);
                        } else {
                            snapshot = fullSnapshot;
                        }
                    } catch (MediaException e) {
                        snapshot = fullSnapshot;
                    }
                } else {
                    snapshot = fullSnapshot;
                }
            } else {
                snapshot = this.videoControl.getSnapshot("encoding=png&width=160&height=120");
            }
        } catch (MediaException e2) {
        }
        return snapshot;
    }

    public final void commandAction(Command command, Displayable displayable) {
        try {
            // OK starts a CameraOkTask on a new thread. Close runs cancelAction and then
            // stops the camera, and other commands do nothing.
            if (command.getLabel().equals(LocalizedStrings.getOk())) {
                // The task gets this canvas and runs on its own thread, so the command returns at
                // once; the OK label then fails the Close test below.
                new Thread(new CameraOkTask(this)).start();
            }
            if (!command.getLabel().equals(LocalizedStrings.getClose())) {
                return;
            }
            if (this.cancelAction != null) {
                this.cancelAction.execute();
            }
            stopCamera();
        } catch (Exception e) {
        }
    }
}
