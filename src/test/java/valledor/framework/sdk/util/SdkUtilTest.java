/*
 * Exercises FileUtility, SDCardUtility and ShellExecutor on real files in a temporary folder and
 * on real shell commands. The file test chains copy, move, rename, compare, partial reads,
 * recreate and chmod in the same folder. The archive test also counts this process's descriptors
 * through /proc/self/fd to check that unzip leaves the archive closed.
 */
package valledor.framework.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
		// The sub folder does not exist yet, so copyFile has to create the parent folders.
		assertTrue(FileUtility.copyFile(src, copy));
		assertEquals("abcdefghij", FileUtility.readTextFile(copy, 0, null));
		assertTrue(FileUtility.moveFile(copy.getPath(), dir.getRoot() + "/c.txt"));
		assertFalse(copy.exists());

		String root = dir.getRoot().getPath();
		assertTrue(FileUtility.renameFile(root + "/c.txt", root + "/d.txt"));
		// The three-argument form renames inside the given folder, here d.txt to e.txt; renaming
		// c.txt, already moved away, fails.
		assertTrue(FileUtility.renameFile(root, "d.txt", "e.txt"));
		assertTrue(new File(root, "e.txt").exists());
		assertFalse(FileUtility.renameFile(root + "/c.txt", root + "/f.txt"));
		assertTrue(FileUtility.isSame(src.getPath(), root + "/sub/../a.txt"));
		assertFalse(FileUtility.isSame(src.getPath(), root + "/e.txt"));

		// Of the 10-character text, limit 4 keeps the head plus the marker, -4 keeps the tail
		// after the marker, and -20, longer than the text, returns it whole with no marker.
		assertEquals("abcd...", FileUtility.readTextFile(src, 4, "..."));
		assertEquals("...ghij", FileUtility.readTextFile(src, -4, "..."));
		assertEquals("abcdefghij", FileUtility.readTextFile(src, -20, "..."));

		// deleteAndCreate returns an empty file at the same path.
		File again = FileUtility.deleteAndCreate(src.getPath());
		assertNotNull(again);
		assertEquals(0, again.length());

		// Mode 600 must end as rw-------; the check polls up to 50 times, 20 ms apart, since the
		// permissions may change only after chmod returns.
		assertTrue(FileUtility.chmod(src.getPath(), 600));
		for (int i = 0; i < 50 && !Files.getPosixFilePermissions(src.toPath()).equals(PosixFilePermissions.fromString("rw-------")); i++) {
			Thread.sleep(20);
		}
		assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(src.toPath()));
	}

	/** How many of this process's descriptors are open on the file. */
	static long openOn(File file) throws Exception {
		// Links that cannot be read count as not open on the file; the count relies on Linux's
		// /proc.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).toString().equals(file.getPath());
				} catch (Exception e) {
					return false;
				}
			}).count();
		}
	}

	@Test
	public void archivesExtractWithTheirFoldersAndAreClosed() throws Exception {
		File zip = new File(dir.getRoot(), "a.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("d/"));
			out.putNextEntry(new ZipEntry("d/x.txt"));
			out.write("x".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("y.txt"));
			out.write("y".getBytes(StandardCharsets.UTF_8));
		}
		File all = dir.newFolder("all");
		FileUtility.unzip(zip.getPath(), all.getPath());
		assertEquals("x", FileUtility.readTextFile(new File(all, "d/x.txt"), 0, null));
		assertEquals("y", FileUtility.readTextFile(new File(all, "y.txt"), 0, null));

		// The name Y.TXT still picks y.txt, so the match ignores case; the extracted file is
		// returned.
		File one = FileUtility.unzip(zip.getPath(), dir.newFolder("one").getPath(), "Y.TXT");
		assertEquals("y", FileUtility.readTextFile(one, 0, null));
		assertEquals(0, openOn(zip));
		// A filter of "x" yields one extracted file, and the archive is again left closed.
		assertEquals(1, FileUtility.unzip(zip.getPath(), dir.newFolder("some").getPath(), new String[] { "x" }).size());
		assertEquals(0, openOn(zip));
	}

	@Test
	public void sdcardFollowsTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SDCardUtility.isSdcardReady());
		// When storage is mounted, the path is the storage directory plus the folder name; when it
		// is removed, the path is empty.
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/saf",
				SDCardUtility.getSdcardDirPath("saf"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(SDCardUtility.isSdcardReady());
		assertEquals("", SDCardUtility.getSdcardDirPath("saf"));
	}

	@Test
	public void shellRunsCommandsAndGivesTheirOutput() {
		StringBuffer out = new StringBuffer();
		// The four-argument form runs in the given folder and collects each output line ending in
		// \n; the two-argument form returns the command's exit code, here 3.
		assertEquals(0, new ShellExecutor().execute(new String[] { "sh", "-c", "echo one; echo two" }, dir.getRoot().getPath(), out, true));
		assertEquals("one\ntwo\n", out.toString());

		StringBuffer lines = new StringBuffer();
		assertEquals(3, new ShellExecutor().execute(new String[] { "sh", "-c", "echo three; exit 3" }, lines));
		assertEquals("three\n", lines.toString());
	}
}
