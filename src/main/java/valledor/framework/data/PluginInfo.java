package valledor.framework.data;

/**
 * One package in the market server's answer: its name and the digest of its signature.
 */
public class PluginInfo {
	/**
	 * Both fields are fixed at construction, and a null is kept exactly as given.
	 */
	private final String mPackageName;
	private final String mDigest;

	public PluginInfo(String packageName, String digest) {
		mPackageName = packageName;
		mDigest = digest;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getDigest() {
		return mDigest;
	}
}
