package valledor.framework.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import valledor.framework.sdk.util.Base64Util;

public class VerifyApk {

	public static boolean checkDigests(String apkPath) {
		try{
			System.out.println("checkDigests apkPath="+apkPath);
			JarFile jarFile = new JarFile(new File(apkPath));
			return checkDigests(jarFile);
		}catch (Exception e) {
			e.printStackTrace();
		}

      
		return false;
	}
    private static Pattern sTripPattern =
        Pattern.compile("^META-INF/(.*)[.](SF|RSA|DSA)$");

    private static boolean checkDigests(JarFile jarFile)
	        throws IOException, GeneralSecurityException {

	    // Walk the stored digests, and ensure each actual jar entry matches.
	    String strFromMF = null;
	    MessageDigest digest = MessageDigest.getInstance("SHA1");
	    byte[] buffer = new byte[4096];
	    TreeMap<String, JarEntry> nameMap = new TreeMap<String,JarEntry>();
	    Enumeration<JarEntry> entries = jarFile.entries();
	    while (entries.hasMoreElements()) {
	            JarEntry entry = entries.nextElement();
	            nameMap.put(entry.getName(), entry);
	    }
	  
	    for (Map.Entry<String, Attributes> entry : jarFile.getManifest().getEntries().entrySet()) {
	              InputStream is = jarFile.getInputStream(nameMap.get(entry.getKey()));
	          
	              while (true) {
	                        int numRead = is.read(buffer);
	                        if (numRead <= 0) {
	                                  break;
	                        }
	                        digest.update(buffer, 0, numRead);
	              }
	            String strDigest = Base64Util.encode(digest.digest());
	            // the last attribute value of the manifest entry holds the digest
	            for (Map.Entry<Object, Object> attr : entry.getValue().entrySet()) {
	            	strFromMF =  attr.getValue().toString();
	            }
	            if (!strFromMF.endsWith(strDigest)) {
	                      return false;
	            }       
	    }
	    return true;
	}
}
