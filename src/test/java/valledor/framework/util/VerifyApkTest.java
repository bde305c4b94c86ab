/*
 * Checks VerifyApk.checkDigests against archives the test builds and signs with the JDK's own
 * keytool and jarsigner. A base jar lists SHA1 digests for its two entries, and signing adds the
 * signature files. copy() then tampers with, adds or rewrites single entries, so each test expects
 * success only for an untouched signed archive.
 */
package valledor.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VerifyApkTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static String base64Digest(String algorithm, String text) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * The manifest digests are of "<name> content", so classes.dex matches only when classesText
	 * is "classes.dex content".
	 */
	File jar(String classesText) throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		for (String name : new String[] { "classes.dex", "res/a.xml" }) {
			Attributes digest = new Attributes();
			digest.putValue("SHA1-Digest", base64Digest("SHA1", name + " content"));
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

	void run(String... command) throws Exception {
		// The tools come from the running JDK's bin folder; their output goes to a throwaway file,
		// and a nonzero exit fails the test.
		command[0] = new File(System.getProperty("java.home"), "bin/" + command[0]).getPath();
		assertEquals(0, new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(dir.newFile()).start().waitFor());
	}

	/** The archive signed as jarsigner signs it: SHA-256 digests beside the SHA1 ones, and a signed manifest. */
	File signed(File unsigned) throws Exception {
		File keys = new File(dir.getRoot(), "keys.p12");
		// Each call makes a fresh RSA key pair under the alias app.
		run("keytool", "-genkeypair", "-keystore", keys.getPath(), "-storepass", "password", "-alias", "app",
				"-keyalg", "RSA", "-dname", "CN=app", "-validity", "2");
		File signed = new File(dir.getRoot(), "signed.apk");
		run("jarsigner", "-keystore", keys.getPath(), "-storepass", "password", "-signedjar", signed.getPath(), unsigned.getPath(), "app");
		return signed;
	}

	/** A copy of the archive with one entry's text replaced, or added when the archive has none. */
	File copy(File from, String name, String text) throws Exception {
		File file = dir.newFile();
		try (ZipFile in = new ZipFile(from); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			// Entries are written again with fresh ZipEntry objects, so only names and contents
			// carry over.
			for (ZipEntry entry : Collections.list(in.entries())) {
				out.putNextEntry(new ZipEntry(entry.getName()));
				out.write(entry.getName().equals(name) ? text.getBytes(StandardCharsets.UTF_8) : in.getInputStream(entry).readAllBytes());
			}
			if (in.getEntry(name) == null) {
				out.putNextEntry(new ZipEntry(name));
				out.write(text.getBytes(StandardCharsets.UTF_8));
			}
		}
		return file;
	}

	@Test
	public void entriesMustMatchTheirManifestDigests() throws Exception {
		File signed = signed(jar("classes.dex content"));
		assertTrue(VerifyApk.checkDigests(signed.getPath()));
		assertFalse(VerifyApk.checkDigests(copy(signed, "classes.dex", "classes.dex tampered").getPath()));
		// A path with no file behind it fails instead of throwing.
		assertFalse(VerifyApk.checkDigests(new File(dir.getRoot(), "none.apk").getPath()));
	}

	@Test
	public void unlistedEntriesRewrittenManifestsAndUnsignedArchivesFail() throws Exception {
		File unsigned = jar("classes.dex content");
		// Unsigned, the archive fails even though every manifest digest matches its entry.
		assertFalse(VerifyApk.checkDigests(unsigned.getPath()));
		File signed = signed(unsigned);
		// An entry missing from the manifest makes a signed archive fail.
		assertFalse(VerifyApk.checkDigests(copy(signed, "lib/extra.so", "added").getPath()));

		String manifest;
		try (JarFile jar = new JarFile(signed)) {
			manifest = new String(jar.getInputStream(jar.getEntry(JarFile.MANIFEST_NAME)).readAllBytes(), StandardCharsets.UTF_8);
		}
		File tampered = copy(signed, "classes.dex", "classes.dex tampered");
		// Both the SHA-256 and the SHA1 digests for classes.dex are replaced with those of the
		// tampered content, so every manifest digest matches again. The signature files, carried
		// over unchanged, were made over the original manifest, and the archive must still fail.
		String rewritten = manifest.replace(base64Digest("SHA-256", "classes.dex content"), base64Digest("SHA-256", "classes.dex tampered"))
				.replace(base64Digest("SHA1", "classes.dex content"), base64Digest("SHA1", "classes.dex tampered"));
		assertFalse(VerifyApk.checkDigests(copy(tampered, JarFile.MANIFEST_NAME, rewritten).getPath()));
	}
}
