package valledor.framework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VerifyApkTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static String sha1(String text) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA1").digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	File jar(String classesText) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		for (String name : new String[] { "classes.dex", "res/a.xml" }) {
			Attributes digest = new Attributes();
			digest.putValue("SHA1-Digest", sha1(name + " content"));
			manifest.getEntries().put(name, digest);
		}
		File file = dir.newFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file), manifest)) {
			out.putNextEntry(new JarEntry("classes.dex"));
			out.write(classesText.getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new JarEntry("res/a.xml"));
			out.write("res/a.xml content".getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}

	@Test
	public void entriesMustMatchTheirManifestDigests() throws Exception {
		assertTrue(VerifyApk.checkDigests(jar("classes.dex content").getPath()));
		assertFalse(VerifyApk.checkDigests(jar("classes.dex tampered").getPath()));
		assertFalse(VerifyApk.checkDigests(new File(dir.getRoot(), "none.apk").getPath()));
	}
}
