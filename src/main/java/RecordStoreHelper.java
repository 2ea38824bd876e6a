/*
 * Keeps one small value per named MIDP record store, always as record 1. Reads return null, or -1
 * for ints, when the store or record can't be opened or read. Strings are UTF-8, and a read falls
 * back to the default charset if decoding fails. Ints are stored as a single byte.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreHelper {

    public static byte[] readRecord(String name) {
        RecordStore store;
        try {
            store = RecordStore.openRecordStore(name, false);
            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception ex) {
            return null;
        }
    }

    public static void writeString(String name, String value) {
        try {
            writeRecord(name, value.getBytes("UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the store if needed. It overwrites record 1 when any record exists; otherwise it
     * adds the first record, which gets ID 1 in a new store.
     */
    public static void writeRecord(String name, byte[] data) throws RecordStoreException {
        RecordStore store;
        store = RecordStore.openRecordStore(name, true);
        if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
        } else {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

    public static String readString(String name) {
        byte[] data = readRecord(name);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (Exception ex) {
            return new String(data);
        }
    }

    public static int readInt(String name) {
        byte[] data = readRecord(name);
        if (data == null) {
            return -1;
        }
        // The byte is sign-extended, so values read back in -128..127. For example, 200 written
        // reads back as -56.
        return (data[0]);
    }

    public static void writeInt(String name, int value) {
        try {
            byte[] data = new byte[1];
            // Only the low 8 bits are kept, and write failures are silently dropped.
            data[0] = (byte)value;
            writeRecord(name, data);
        } catch (Exception ex) {
        }
    }

}
