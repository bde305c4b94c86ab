package valledor.framework.logreport.monitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crash log with the time it was caught and the phone number, if known, as the text the crash
 * broadcast carries.
 */
public class MonitorErrorInfo {
	private final String mCrashLog;
	private final String mTimeStamp;
	private final String mPhoneNumber;

	public MonitorErrorInfo(String crashLog, String timeStamp, String phoneNumber) {
		mCrashLog = crashLog;
		mTimeStamp = timeStamp;
		mPhoneNumber = phoneNumber;
	}

	public String buildToString() {
		JSONObject json = new JSONObject();
		try {
			json.put("CrashLog", mCrashLog);
			json.put("TimeStamp", mTimeStamp);
			// org.json's put drops a key whose value is null, so a missing phone is written as ""
			// to keep the key present.
			json.put("PhoneNumber", mPhoneNumber == null ? "" : mPhoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
