/*
 * getLogger makes a new instance on every call; v and d write at verbose and debug level under the
 * tag.
 */
package valledor.framework.util;

import android.util.Log;

/**
 * A logger for one tag over android.util.Log.
 */
public class MyLogger {
	private final String mTag;

	private MyLogger(String tag) {
		mTag = tag;
	}

	public static MyLogger getLogger(String tag) {
		return new MyLogger(tag);
	}

	public void v(String msg) {
		Log.v(mTag, msg);
	}

	public void d(String msg) {
		Log.d(mTag, msg);
	}
}
