// "Send image" entry of the chat window: opens the camera and hands its OK and Close to the attach actions.
final class AttachAction implements Action {
    final BuddyChatScreen chat;
    private final int type;
    private final int mode;

    AttachAction(BuddyChatScreen chat, int type, int mode) {
        this.chat = chat;
        this.type = type;
        this.mode = mode;
    }

    public final void execute() {
        CameraCanvas camera = new CameraCanvas();
        camera.okAction = new CaptureSnapshotAction(this, camera, type, mode);
        camera.cancelAction = new CancelAttachAction(this);
        camera.startCamera();
    }
}
