package device;

import java.io.File;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Config;
import org.microemu.app.util.FileRecordStoreManager;

/**
 * Start-command helper (not part of the app): writes the record store vtAVIP = "host:port" with
 * MicroEmulator's own "--rms file" storage (FileRecordStoreManager), run outside the emulator. The
 * file lands in <user.home>/.microemulator/suite-null/vtAVIP.rs: "suite-" + the launcher's suite
 * name, which is null for a MIDlet started by class name (the one thing set here by hand, as there
 * is no launcher outside the emulator). Chat.loadServerAddress reads record 1.
 * Usage: java device.SeedServerAddress host:port
 */
public final class SeedServerAddress {
    public static void main(String[] args) throws Exception {
        FileRecordStoreManager manager = new FileRecordStoreManager() {
            protected File getSuiteFolder() {
                return new File(Config.getConfigPath(), "suite-null");
            }
        };
        // As Chat.saveServerAddress: overwrite record 1, or add it to an empty store.
        byte[] bytes = args[0].getBytes();
        RecordStore store = manager.openRecordStore("vtAVIP", true);
        if (store.getNumRecords() > 0) {
            store.setRecord(1, bytes, 0, bytes.length);
        } else {
            store.addRecord(bytes, 0, bytes.length);
        }
        store.closeRecordStore();
        System.out.println("vtAVIP = " + args[0] + " in " + new File(Config.getConfigPath(), "suite-null"));
    }
}
