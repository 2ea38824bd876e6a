/**
 * Runs the camera canvas's OK action, if one is set, then stops the camera either way.
 */
final class CameraOkTask implements Runnable {
    private CameraCanvas owner;

    CameraOkTask(CameraCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.okAction != null) {
            owner.okAction.execute();
        }
        owner.stopCamera();
    }
}
