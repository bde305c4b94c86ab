package mm.purchasesdk.core.log;

import android.util.Log;

/*
 * Stand-in for the billing SDK's logger (the SDK can't be had here): debug lines go to
 * android.util.Log.
 */
public class LogUtil {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
