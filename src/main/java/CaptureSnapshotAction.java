/*
 * Takes the camera snapshot for the chat's Send image entry and returns the display to the main
 * canvas. It then opens an ImageScreen preview addressed to the chat title, with the local sender
 * name for the service. A null snapshot shows a capture-failure message, and any exception runs
 * the camera's cancel action.
 */
import javax.microedition.lcdui.Display;

final class CaptureSnapshotAction implements Action {
    private AttachAction attach;
    private final CameraCanvas camera;
    private final int type;
    private final int mode;

    CaptureSnapshotAction(AttachAction attach, CameraCanvas camera, int type, int mode) {
        this.attach = attach;
        this.camera = camera;
        this.type = type;
        this.mode = mode;
    }

    public final void execute() {
        try {
            byte[] data = camera.captureSnapshot();
            String sender;
            // The sender is the home screen tag for type 0, the last Yahoo nick for type 1, and
            // currentUser for any other type.
            if (this.type == 0) {
                sender = TeamScreen.lastScreenTag;
            } else if (this.type == 1) {
                sender = YahooLoginScreen.lastNick;
            } else {
                sender = WindowManager.currentUser;
            }
            // The main canvas is restored before the null check, so the failure message appears
            // there rather than over the camera.
            Display.getDisplay(Chat.instance).setCurrent(MainCanvas.instance);
            if (data == null) {
                WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getScreenCaptureFail());
                return;
            }
            ImageScreen imageScreen = new ImageScreen(attach.chat.titleText, sender, data, this.type, mode);
            WindowManager.getInstance().addWindow(imageScreen);
            WindowManager.getInstance().selectLastWindow();
        } catch (Exception e) {
            e.printStackTrace();
            camera.cancelAction.execute();
        }
    }
}
