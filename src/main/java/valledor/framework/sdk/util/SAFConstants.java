/*
 * Shared names for locating the framework package, its SDK package, its signature value and its
 * service.
 */
package valledor.framework.sdk.util;

public class SAFConstants
{
    /** 安全认证中心包名 */
    public static final String FRAMEWORK_PACKAGE_NAME = "valledor.framework";

    /** SDK包名 */
    public static final String SDK_PACKAGE_NAME = "valledor.framework.sdk";
    
    /** 安全认证中心签名 */
    public static final String FRAMEWORK_SIGNATURE_MD5 = "8ddb342f2da5408402d7568af21e29f9";

    /** 安全认证中心服务名 */
    public static final String FRAMEWORK_SERVICE = getServiceName("ISAFFramework");
    
    public static final String SAF_COMPONENT_KEY = "android.intent.category.VALLEDOR.COMPONENT";

    /**
     * Prefixes the SDK package name, so FRAMEWORK_SERVICE is
     * "valledor.framework.sdk.ISAFFramework". SDK_PACKAGE_NAME is a compile-time constant, so this
     * call already sees it during static initialisation.
     */
    private static String getServiceName(String nmSDK)
    {
        return SDK_PACKAGE_NAME + "." + nmSDK;
    }

}
