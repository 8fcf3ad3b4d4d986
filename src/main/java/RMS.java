/*
 * Keeps the game's single save as record 1 of the record store "save". Loading gives null on any
 * failure, and saving adds the record the first time and overwrites it after that.
 */
import javax.microedition.rms.RecordStore;

/**
 * 存档: the one save record, record 1 of the record store "save".
 */
public class RMS {

	private static final String STORE_NAME = "save";

	public static boolean checkRecord() {
		return loadRecord() != null;
	}

	public static byte[] loadRecord() {
		try {
			// With false a missing store throws, so before the first save this returns null.
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, false);
			byte[] data = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
			rs.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveRecord(byte[] data) {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
