package valledor.framework.sdk.util;

import java.util.Base64;

public class Base64Util {
	/** Base64 text of the bytes, with no line breaks. */
	public static String encode(byte[] data) {
		// Uses the standard alphabet with '=' padding. A null array throws NullPointerException.
		return Base64.getEncoder().encodeToString(data);
	}
}
