/*
 * Wraps IdentifyApp calls for trust info, app signature, base64 decoding, initialization and
 * signature gathering, passing in a device ABI found from the installed APK. Each wrapper except
 * base64decode copies IdentifyApp.getLastError() into one static status field after its call.
 * getStatus therefore reports the error of whichever of those calls ran last. The ABI comes from
 * CPU properties read through reflection, matched against the APK's lib/ folders.
 */
package mm.purchasesdk.fingerprint;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mm.purchasesdk.core.log.LogUtil;

public class AppIdentifier {

	public static Boolean enabled = true;
	private static int status = 0;

	public static String queryTrustInfo(Context context, String appid, String partnerid, String attach) {

		// Stays null if finding the ABI throws IOException, and status then keeps its earlier
		// value.
		String id = null;
		try {
			LogUtil.debug("MarkManager", "key---> (hidden)");
			LogUtil.debug("MarkManager", "appid--->" + partnerid);
			String abi = findSupportedAbi(context);
			byte[] data = IdentifyApp.getAppTrustInfo(partnerid, abi, appid, attach);
			// Decoded with the platform default charset.
			id = new String(data);
			status = IdentifyApp.getLastError();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return id;
	}

	public static String getAppSignature() {

		String sig = IdentifyApp.getAppSignature();
		status = IdentifyApp.getLastError();
		return sig;
	}

	// Reads a system property through the hidden android.os.SystemProperties API.
	private static String getSystemProperty(String key, String defValue) {

		String value = defValue;
		Class systemProperties = null;
		try {
			systemProperties = Class.forName("android.os.SystemProperties");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// Reflection failures return null rather than defValue, so callers must handle null
			// even when they pass a default.
			return null;
		}
		Method getMethod;
		try {
			getMethod = systemProperties.getMethod("get", new Class[] { String.class, String.class });
		} catch (SecurityException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return null;
		}
		try {
			value = (String) getMethod.invoke(null, new Object[] { key, defValue });
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			value = null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			value = null;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			value = null;
		}
		return value;
	}

	public static byte[] base64decode(String base64data) throws Exception {

		byte[] data = IdentifyApp.base64decode(base64data);
		// Turns a null result into a checked exception, so callers never receive a null array.
		if (data == null) throw new Exception("base64 decrypt data failed!");
		return data;
	}

	public static void init(Context context, int timeout) {

		try {
			String abi = findSupportedAbi(context);
			IdentifyApp.init(context, abi, timeout);
			status = IdentifyApp.getLastError();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void gatherSignature(String entry, String key, String iv) {

		IdentifyApp.gatherAppSignature(entry, key, iv);
		status = IdentifyApp.getLastError();
	}

	public static int getStatus() {

		return status;
	}

	// Returns the device ABI whose native libraries are packaged in the APK, or null if none is.
	private static String findSupportedAbi(Context context) throws IOException {

		// Set when an entry lies under the secondary ABI folder; used only if no entry matches the
		// primary ABI.
		boolean hasArm = false;
		String cpu = getSystemProperty("ro.product.cpu.abi", null);
		String other = getSystemProperty("ro.product.cpu.abi2", null);
		long t1 = System.currentTimeMillis();
		// With no primary ABI property the APK is never opened and null is returned.
		if (cpu != null) {
			// Throws ClassCastException unless the context is a ContextWrapper, as Activity and
			// Application are.
			String apkPath = ((ContextWrapper) context).getPackageCodePath();
			ZipFile apkFile = new ZipFile(apkPath);
			Enumeration e = apkFile.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				String entryName = entry.getName();
				// The primary ABI wins on its first matching entry: with abi arm64-v8a, an entry
				// lib/arm64-v8a/libx.so returns at once, even if secondary-ABI entries came
				// earlier.
				if (entryName.startsWith("lib/" + cpu + "/")) {
					long t2 = System.currentTimeMillis();
					apkFile.close();
					return cpu;
				}
				if (entryName.startsWith("lib/" + other + "/")) hasArm = true;
			}
			apkFile.close();
			if (hasArm) return other;
		}
		return null;
	}
}
