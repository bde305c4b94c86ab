package valledor.framework.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageUtil {
	/**
	 * Whether the installed package is signed with the signature whose MD5 digest, in hex, is
	 * given (as SAFConstants.FRAMEWORK_SIGNATURE_MD5 is); false when it is not installed.
	 */
	public static boolean isSignatureMatched(Context context, String packageName, String digest) {
		if (digest == null) {
			return false;
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (info.signatures == null) {
				return false;
			}
			// One digest object serves every signature, because digest() resets it after each
			// call.
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			for (Signature signature : info.signatures) {
				StringBuilder hex = new StringBuilder();
				for (byte b : md5.digest(signature.toByteArray())) {
					// %02x prints a negative byte unsigned, so -1 becomes "ff" and every byte
					// gives two digits.
					hex.append(String.format("%02x", b));
				}
				// Case is ignored, so an upper-case digest also matches. Any one matching
				// signature is enough.
				if (hex.toString().equalsIgnoreCase(digest)) {
					return true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			return false;
		}
		return false;
	}
}
