package valledor.framework.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	File file(String name, String text) throws Exception {
		File file = new File(dir.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void filesCopyMoveRenameCompareRecreateReadAndChmod() throws Exception {
		File src = file("a.txt", "abcdefghij");
		File copy = new File(dir.getRoot(), "sub/b.txt");
		assertTrue(FileUtility.copyFile(src, copy));
		assertEquals("abcdefghij", FileUtility.readTextFile(copy, 0, null));
		assertTrue(FileUtility.moveFile(copy.getPath(), dir.getRoot() + "/c.txt"));
		assertFalse(copy.exists());

		String root = dir.getRoot().getPath();
		assertTrue(FileUtility.renameFile(root + "/c.txt", root + "/d.txt"));
		assertTrue(FileUtility.renameFile(root, "d.txt", "e.txt"));
		assertTrue(new File(root, "e.txt").exists());
		assertFalse(FileUtility.renameFile(root + "/c.txt", root + "/f.txt"));
		assertTrue(FileUtility.isSame(src.getPath(), root + "/sub/../a.txt"));
		assertFalse(FileUtility.isSame(src.getPath(), root + "/e.txt"));

		assertEquals("abcd...", FileUtility.readTextFile(src, 4, "..."));
		assertEquals("...ghij", FileUtility.readTextFile(src, -4, "..."));
		assertEquals("abcdefghij", FileUtility.readTextFile(src, -20, "..."));

		File again = FileUtility.deleteAndCreate(src.getPath());
		assertNotNull(again);
		assertEquals(0, again.length());

		assertTrue(FileUtility.chmod(src.getPath(), 600));
		for (int i = 0; i < 50 && !Files.getPosixFilePermissions(src.toPath()).equals(PosixFilePermissions.fromString("rw-------")); i++) {
			Thread.sleep(20);
		}
		assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(src.toPath()));
	}

	@Test
	public void sdcardFollowsTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SDCardUtility.isSdcardReady());
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/saf",
				SDCardUtility.getSdcardDirPath("saf"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(SDCardUtility.isSdcardReady());
		assertEquals("", SDCardUtility.getSdcardDirPath("saf"));
	}

	@Test
	public void shellRunsCommandsAndGivesTheirOutput() {
		StringBuffer out = new StringBuffer();
		assertEquals(0, new ShellExecutor().execute(new String[] { "sh", "-c", "echo one; echo two" }, dir.getRoot().getPath(), out, true));
		assertEquals("one\ntwo\n", out.toString());

		StringBuffer lines = new StringBuffer();
		assertEquals(3, new ShellExecutor().execute(new String[] { "sh", "-c", "echo three; exit 3" }, lines));
		assertEquals("three\n", lines.toString());
	}
}
