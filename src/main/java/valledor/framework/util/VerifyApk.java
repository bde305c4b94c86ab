/*
 * Checks that an APK, a jar-format zip, matches its manifest. Every non-directory entry other than
 * the manifest and the META-INF signature files must be listed. Each listed entry's content must
 * hash to its manifest digest and carry code signers. The public method opens the file and turns
 * any exception into false, and the private one returns false at the first failed check.
 */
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
			// try-with-resources closes the jar even on the early return from the check.
			try (JarFile jarFile = new JarFile(new File(apkPath))) {
				return checkDigests(jarFile);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

      
		// Reached only when opening or checking threw, for example when there is no manifest or a
		// listed name has no entry.
		return false;
	}
    /**
     * Matches signature files such as META-INF/CERT.SF or META-INF/CERT.RSA, which need not appear
     * in the manifest.
     */
    private static Pattern sStripPattern =
        Pattern.compile("^META-INF/(.*)[.](SF|RSA|DSA|EC)$");

    private static boolean checkDigests(JarFile jarFile)
	        throws IOException, GeneralSecurityException {

	    // Walk the stored digests, and ensure each actual jar entry matches and is signed.
	    String strFromMF = null;
	    // Default algorithm, replaced for each entry by the one its digest attribute names.
	    MessageDigest digest = MessageDigest.getInstance("SHA1");
	    byte[] buffer = new byte[4096];
	    // Name index used in the second pass to reach each listed entry.
	    TreeMap<String, JarEntry> nameMap = new TreeMap<String,JarEntry>();
	    Map<String, Attributes> listed = jarFile.getManifest().getEntries();
	    Enumeration<JarEntry> entries = jarFile.entries();
	    while (entries.hasMoreElements()) {
	            JarEntry entry = entries.nextElement();
	            nameMap.put(entry.getName(), entry);
	            // every entry but the signature files must be listed in the manifest
	            if (!entry.isDirectory() && !entry.getName().equals(JarFile.MANIFEST_NAME) && !sStripPattern.matcher(entry.getName()).matches()
	                    && !listed.containsKey(entry.getName())) {
	                      return false;
	            }
	    }
	  
	    for (Map.Entry<String, Attributes> entry : listed.entrySet()) {
	              // the manifest entry's digest attribute names its algorithm: <algorithm>-Digest
	              for (Map.Entry<Object, Object> attr : entry.getValue().entrySet()) {
	                        if (attr.getKey().toString().endsWith("-Digest")) {
	                                  // For example, SHA-256-Digest gives SHA-256, and if an entry
	                                  // has several digest attributes the last one iterated wins.
	                                  digest = MessageDigest.getInstance(attr.getKey().toString().replace("-Digest", ""));
	                                  strFromMF =  attr.getValue().toString();
	                        }
	              }
	              InputStream is = jarFile.getInputStream(nameMap.get(entry.getKey()));
	          
	              while (true) {
	                        int numRead = is.read(buffer);
	                        if (numRead <= 0) {
	                                  break;
	                        }
	                        digest.update(buffer, 0, numRead);
	              }
	              is.close();
	            // digest() also resets the MessageDigest, so the reused instance starts clean for
	            // the next entry. The bytes are Base64-encoded because the manifest stores digests
	            // as Base64 text.
	            String strDigest = Base64Util.encode(digest.digest());
	            if (!strFromMF.endsWith(strDigest)) {
	                      return false;
	            }       
	            // read through, the entry is signed only if the signed manifest vouches for it
	            if (nameMap.get(entry.getKey()).getCodeSigners() == null) {
	                      return false;
	            }
	    }
	    return true;
	}
}
