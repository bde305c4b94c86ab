package mm.purchasesdk.fingerprint;

import android.content.Context;

import java.util.Base64;

/*
 * Stand-in for the billing SDK's native fingerprint library (it can't be had here). Base64
 * decoding, plain Java work, is done for real; everything else reports that no fingerprint is
 * available: NO_LIBRARY when no ABI of this device is packaged, else NO_FINGERPRINT.
 */
public class IdentifyApp {
	public static final int NO_FINGERPRINT = -1;
	public static final int NO_LIBRARY = -2;

	private static int lastError = 0;

	public static void init(Context context, String abi, int timeout) {
		lastError = abi == null ? NO_LIBRARY : NO_FINGERPRINT;
	}

	public static byte[] getAppTrustInfo(String partnerid, String abi, String appid, String attach) {
		lastError = abi == null ? NO_LIBRARY : NO_FINGERPRINT;
		return new byte[0];
	}

	public static String getAppSignature() {
		lastError = NO_FINGERPRINT;
		return null;
	}

	public static void gatherAppSignature(String entry, String key, String iv) {
		lastError = NO_FINGERPRINT;
	}

	public static int getLastError() {
		return lastError;
	}

	public static byte[] base64decode(String data) {
		try {
			return Base64.getDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
