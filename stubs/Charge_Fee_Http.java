import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Stand-in for the phone operator's SMS/HTTP billing service, which can't be had here. Every
 * charge answers unpaid: the callback hears chargeNotify(false) and the screen that was current
 * (back) stays current, so play goes on without the item. The small named records (such as "active")
 * are kept for real in a RecordStore.
 */
public class Charge_Fee_Http {

	/** 0 activation, 1 coin pack: the last charge asked for */
	public static int chargeStyle;

	public Charge_Fee_Http(int width, int height, Displayable back, MIDlet midlet, final ChargeCallback callback, int style) {
		chargeStyle = style;
		// The answer comes a moment later, as from the real service, once the caller has kept
		// this object (the callback drops it).
		new Thread() {
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				callback.chargeNotify(false);
			}
		}.start();
	}

	public static void saveRMS(String name, byte[] data) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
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

	/** the record's bytes, or null when there is none */
	public static byte[] checkRMS(String name) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			byte[] data = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
			rs.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
