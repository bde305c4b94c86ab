/*
 * Runs AppIdentifier against APKs built on the fly. Each is a zip holding classes.dex plus chosen
 * entries, handed over through a context whose package code path points at it. The ABI test sets
 * both CPU ABI properties and expects NO_FINGERPRINT when the APK carries a library for either
 * ABI, and NO_LIBRARY otherwise. The second test covers base64 decoding, its error message and the
 * signature calls.
 */
package mm.purchasesdk.fingerprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AppIdentifierTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Entries are added with no content, so only their names are present.
	 */
	Context apk(String... entries) throws Exception {
		File file = dir.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry("classes.dex"));
			for (String entry : entries) {
				out.putNextEntry(new ZipEntry(entry));
			}
		}
		// Only getPackageCodePath is overridden; every other call goes to the Robolectric
		// application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public String getPackageCodePath() {
				return file.getPath();
			}
		};
	}

	@Test
	public void abiComesFromThePropertiesAndTheApksLibraries() throws Exception {
		ShadowSystemProperties.override("ro.product.cpu.abi", "x86_64");
		ShadowSystemProperties.override("ro.product.cpu.abi2", "armeabi-v7a");
		AppIdentifier.init(apk("lib/x86_64/libid.so"), 1000);
		assertEquals(IdentifyApp.NO_FINGERPRINT, AppIdentifier.getStatus());
		AppIdentifier.init(apk("lib/armeabi-v7a/libid.so"), 1000);
		assertEquals(IdentifyApp.NO_FINGERPRINT, AppIdentifier.getStatus());
		// mips matches neither ABI property, so no library is found.
		AppIdentifier.init(apk("lib/mips/libid.so"), 1000);
		assertEquals(IdentifyApp.NO_LIBRARY, AppIdentifier.getStatus());

		assertEquals("", AppIdentifier.queryTrustInfo(apk("lib/x86_64/libid.so"), "app", "partner", null));
		assertEquals(IdentifyApp.NO_FINGERPRINT, AppIdentifier.getStatus());
	}

	@Test
	public void fingerprintCallsOnTheStandIn() throws Exception {
		assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), AppIdentifier.base64decode("aGVsbG8="));
		try {
			AppIdentifier.base64decode("not base64!");
			fail();
		} catch (Exception e) {
			assertEquals("base64 decrypt data failed!", e.getMessage());
		}
		// No signature is known before gatherSignature, which leaves the same NO_FINGERPRINT
		// status as init.
		assertNull(AppIdentifier.getAppSignature());
		AppIdentifier.gatherSignature("classes.dex", "key", "iv");
		assertEquals(IdentifyApp.NO_FINGERPRINT, AppIdentifier.getStatus());
	}
}
