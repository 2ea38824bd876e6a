package javax.microedition.media;

import java.io.IOException;

import org.microemu.midp.media.audio.PCTone;

/**
 * Stand-in for MicroEmulator's media Manager (microemu-midp 2.0.4), whose createPlayer(String)
 * always returns null. It comes before microemu-midp on the emulator's class path (javax.* classes
 * are always loaded from there), so the MIDlet gets this one. "capture://image" and
 * "capture://video" give the stand-in camera (CameraPlayer); any other locator gives null as
 * before. playTone is kept because MicroEmulator's own PCTonePlayer calls it. Only the members the
 * app and MicroEmulator call.
 */
public final class Manager {
    private static final PCTone pcTone = new PCTone();

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator.equals("capture://image") || locator.equals("capture://video")) {
            return new CameraPlayer(locator);
        }
        return null;
    }

    public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
        pcTone.play(note, duration, volume);
    }
}
