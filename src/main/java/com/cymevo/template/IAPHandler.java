package com.cymevo.template;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Takes IAPListener's messages on the main thread: 10000 carries the billing init result text,
 * 10001 the billing answer's code, which GameBill turns into the item.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;

	public IAPHandler() {
		// The main looper makes billFinish and its game-data changes run on the main thread,
		// whatever thread posts the message.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
			// obj must be a String, or the cast throws ClassCastException. Other message codes are
			// ignored.
			Log.d("IAPHandler", (String) msg.obj);
			break;
		case BILL_FINISH:
			GameBill.billFinish(msg.arg1);
			break;
		}
	}
}
