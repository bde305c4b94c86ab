package valledor.framework.util;

import valledor.framework.sdk.util.SAFConstants;

public class Constants {
	/** The action the framework's service answers to; peers are looked up by it. */
	public static final String SAF_FRAMEWORK_SERVICE_ACTION = SAFConstants.FRAMEWORK_SERVICE;
}
