/*
 * Static helpers for local file work on Android: recreating, copying, moving, deleting and reading
 * files, running chmod and chown commands, and extracting or building zip archives. Every copy
 * ends in copyFile(InputStream, File, byte[]), which first empties the target through
 * deleteAndCreate and then fsyncs it through sync before closing. The unzip methods call that copy
 * once per entry and share one 4096-byte buffer. Before an entry is written, isInsideDir checks
 * its target, so entries that resolve outside the target directory are skipped. Most methods
 * report failure through a false or null return and a log line, while readTextFile, unzip and zip
 * let IOException through.
 */
package valledor.framework.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import valledor.framework.util.MyLogger;

public class FileUtility
{
    private static MyLogger sLogger = MyLogger.getLogger("FileUtility");
    
    private static final String TAG = "FileUtility";
    
    /**
     * Matches a whole path made only of word characters and % + , . / = _ -; an empty path fails
     * because at least one character is required.
     */
    private static final Pattern SAFE_FILENAME_PATTERN = Pattern.compile("[\\w%+,./=_-]+");// 安全文件名正则
    
    public static boolean chgrp2sd(String path, int uid)
    {
        boolean result = true;
        // Changes the owner to uid and the group to sdcard_rw, built as one command string.
        String cmd = "chown " + uid +".sdcard_rw " + path;
        try
        {
            // exec returns without waiting, so true only means the command could be started, not
            // that chown succeeded.
            Runtime.getRuntime().exec(cmd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    
    public static boolean chmod(String path, int mode)
    {
        boolean result = true;
        // The arguments go in an array, so a path with spaces stays one argument.
        String[] cmd = { "chmod", String.valueOf(mode), path };
        try
        {
            // Waits for chmod and gives true only on exit code 0. The mode is written in decimal
            // digits, so pass 755 and not the octal literal 0755, which String.valueOf turns into
            // 493.
            result = Runtime.getRuntime().exec(cmd).waitFor() == 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Opens srcFile and hands it to the stream overload, closing the stream in the finally block
     * even when the copy fails; null arguments or an open error give false.
     */
    public static boolean copyFile(File srcFile, File dstFile)
    {
        boolean result = false;
        if (srcFile != null && dstFile != null)
        {
            try
            {
                InputStream in = new FileInputStream(srcFile);
                try
                {
                    result = copyFile(in, dstFile, null);
                }
                finally
                {// 保证in关闭
                    in.close();
                }
            }
            catch (IOException e)
            {
                Log.e("FileUtility", "SAF-A Exception:516002");
                result = false;
            }
        }
        return result;
    }

    /**
     * Recreates dstFile empty through deleteAndCreate, then copies in to it until end of stream.
     * It leaves in open for the caller, which is what lets unzip pass a ZipInputStream positioned
     * at one entry. A caller's buffer is reused to avoid reallocating, and null gets a fresh
     * 4096-byte one.
     */
    public static boolean copyFile(InputStream in, File dstFile, byte[] buffer)
    {
        boolean result = false;
        if (in != null && null != deleteAndCreate(dstFile))
        {
            byte[] temp = (buffer == null) ? new byte[4096] : buffer;
            try
            {
                FileOutputStream out = new FileOutputStream(dstFile);
                try
                {
                    int len = 0;
                    // read returns -1 at end of stream and ends the loop; result becomes true only
                    // when that point is reached.
                    while ((len = in.read(temp)) >= 0)
                    {
                        out.write(temp, 0, len);
                    }
                    result = true;
                }
                catch (IOException e)
                {
                    Log.e("FileUtility", "SAF-A Exception:516002");
                }
                finally
                {
                    // Flush, fsync and close run even after a read or write error, so a partial
                    // target is still closed; an IOException here falls to the outer catch and
                    // forces false.
                    out.flush();
                    sync(out);
                    out.close();// 刷新并关闭流
                }
            }
            catch (IOException e)
            {
                Log.e("FileUtility", "SAF-A Exception:516002");
                result = false;
            }
        }
        return result;
    }

    /**
     * Leaves an empty file at the path: an existing file is deleted, otherwise missing parent
     * directories are created. Returns the file only when createNewFile reports it created, so a
     * failed delete, after which createNewFile returns false, also yields null.
     */
    public static File deleteAndCreate(File file)
    {
        File result = null;
        if (file != null)
        {
            if (file.exists())
            {
                file.delete();
            }
            else
            {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            boolean isCreated = false;
            try
            {
                isCreated = file.createNewFile();
            }
            catch (IOException e)
            {
                Log.e(TAG, "SAF-A Exception:516001");
            }
            result = isCreated ? file : null;
        }

        return result;
    }

    /**
     * Same steps as the File overload, for a path string; a null or empty path gives null.
     */
    public static File deleteAndCreate(String filePath)
    {
        File result = null;
        if (!TextUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            if (file.exists())
            {
                file.delete();
            }
            else
            {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            boolean isCreated = false;
            try
            {
                isCreated = file.createNewFile();
            }
            catch (IOException e)
            {
                Log.e(TAG, "SAF-A Exception:516001");
            }
            result = isCreated ? file : null;
        }
        return result;
    }

    public static boolean deleteFile(File file)
    {
        // A null file fails, a file that does not exist counts as deleted, and otherwise the
        // result of File.delete is returned.
        return file != null ? (!file.exists() ? true : file.delete()) : false;
    }

    public static boolean deleteFile(String filePath)
    {
        return TextUtils.isEmpty(filePath) ? false : deleteFile(new File(filePath));
    }

    /**
     * Returns the part after the last separator. A path with no separator, or whose separator is
     * at index 0, comes back unchanged: "lib/x.so" gives "x.so", but "/x.so" stays "/x.so".
     */
    public static String getFileName(String filePath)
    {
        if (!TextUtils.isEmpty(filePath))
        {
            int i = indexLastSlash(filePath);
            if (i > 0)
            {
                filePath = filePath.substring(i + 1);
            }
        }
        return filePath;
    }

    /**
     * Index of the last '/' if there is one, else of the last '\', else -1; with both kinds
     * present only '/' counts, so "a\b/c" gives 3.
     */
    private static int indexLastSlash(String filePath)
    {
        return TextUtils.isEmpty(filePath) ? -1 : filePath.lastIndexOf("/") >= 0 ? filePath.lastIndexOf("/")
                : filePath.lastIndexOf("\\");
    }

    public static boolean isFilenameSafe(File file)
    {
        // The whole path string, directories included, must match SAFE_FILENAME_PATTERN.
        return SAFE_FILENAME_PATTERN.matcher(file.getPath()).matches();
    }

    public static boolean isSame(String filePath1, String filePath2)
    {
        try
        {
            // Compares canonical paths, so "a/../b" and "b" in the same directory are equal; any
            // IOException while resolving gives false.
            return new File(filePath1).getCanonicalPath().equals(new File(filePath2).getCanonicalPath());
        }
        catch (IOException e)
        {
            return false;
        }
    }

    // 判断解压目标文件是否位于目标目录之内
    private static boolean isInsideDir(String dirPath, File file) throws IOException
    {
        // Appending "." and canonicalising resolves .. and symbolic links on both sides before
        // they are compared.
        String base = new File(dirPath, ".").getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing as inside
        // /data/out; the directory itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Moves by copying and then deleting the source. An empty path returns false, and a failed
     * copy leaves the source in place. After a good copy the result is whether the source could be
     * deleted.
     */
    public static boolean moveFile(String srcPath, String dstPath)
    {
        boolean rv = false;

        if (srcPath == null || srcPath.length() == 0 || dstPath == null || dstPath.length() == 0)
        {
            return rv;
        }

        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);

        sLogger.d("src.exits:" + srcFile.exists() +
                ",src.canRead:" + srcFile.canRead() + ",src.canWrite:" + srcFile.canWrite() +
                ",dest.canWrite:" + dstFile.canWrite());

        rv = copyFile(srcFile, dstFile);
        if (rv == true)
        {
            rv = srcFile.delete();
        }
        return rv;
    }

    /*
     * @param file 要读取的文件
     * @param maxLength 要读取的最大长度： >0代表读取头部最多maxLength长度字节， ==0代表读完所有字节,
     * <0代表读取尾部最多-maxLength长度字节， 超出的前部字节丢弃
     * @param errTitle 读取内容被截断时附加的字串
     * @return 读取到的文本
     */
    public static String readTextFile(File file, int maxLength, String errTitle) throws IOException
    {
        // Bytes are decoded with the platform default charset in every branch, and the stream is
        // closed in the finally block.
        StringBuilder result = new StringBuilder();
        FileInputStream in = new FileInputStream(file);
        try
        {
            // file.length() is 0 both for an empty file and where no size is reported, so with
            // maxLength 0 a zero length falls to the last branch, which reads until a short read.
            long totalLength = file.length();
            if (maxLength > 0 || (totalLength > 0 && maxLength == 0))
            {
                // Shrinks the limit to the real size: maxLength 0, or a limit above the length,
                // becomes the file length, so a limit of 100 on a 40-byte file gives 40.
                if (totalLength > 0 && (maxLength == 0 || totalLength < maxLength))
                {
                    maxLength = (int)totalLength;
                }

                // One spare byte shows whether more data follows. With limit 100 on a 500-byte
                // file, 101 bytes are read; len 101 exceeds 100, so the first 100 bytes are kept
                // and errTitle is appended.
                byte[] buf = new byte[maxLength + 1];
                // Reads are repeated until the buffer is full or the file ends.
                int len = 0;
                int count;
                while (len < buf.length && (count = in.read(buf, len, buf.length - len)) > 0)
                {
                    len += count;
                }

                if (len <= 0)
                {
                    result.append("");
                }
                else if (len <= maxLength)
                {
                    result.append(new String(buf, 0, len));
                }
                else if (errTitle == null)
                {
                    result.append(new String(buf, 0, maxLength));
                }
                else
                {
                    result.append(new String(buf, 0, maxLength)).append(errTitle);
                }
            }
            else if (maxLength < 0)
            {
                // Keeps the tail: two buffers of -maxLength bytes take turns, temp holding the
                // previous full chunk and buf the newest, until a read comes back short.
                byte[] temp = null;
                byte[] buf = null;
                boolean isFlush = false;

                int len = 0;
                do
                {
                    // temp is non-null only from the third pass on, when a full chunk is about to
                    // be overwritten, so isFlush records that leading bytes were dropped.
                    if (temp != null)
                    {
                        isFlush = true;
                    }
                    // 交替使用两块缓冲区，保留上一次读取的内容
                    byte[] tmp = temp;
                    temp = buf;
                    buf = tmp;
                    if (buf == null)
                    {
                        buf = new byte[-maxLength];
                    }
                    len = in.read(buf);
                }
                while (len == buf.length);

                if (temp == null && len <= 0)
                {
                    result.append("");
                }
                else if (temp == null)
                {
                    result.append(new String(buf, 0, len));
                }
                else
                {
                    // For maxLength -4 on 10 bytes, the reads get bytes 0-3, 4-7 and then 8-9 with
                    // len 2. temp holds 4-7 and is shifted left by 2 to 6-7, then 8-9 go after it,
                    // giving bytes 6-9.
                    if (len > 0)
                    {
                        isFlush = true;
                        System.arraycopy(temp, len, temp, 0, temp.length - len);// 丢弃多余的字节
                        System.arraycopy(buf, 0, temp, temp.length - len, len);
                    }
                    // errTitle goes in front of the tail, since the dropped bytes were at the
                    // start.
                    if (errTitle != null && isFlush)
                    {
                        result.append(errTitle).append(new String(temp));
                    }
                    else
                    {
                        result.append(new String(temp));
                    }
                }
            }
            else
            {
                // With no size and no limit, reads 1024-byte chunks into a growing buffer until a
                // read returns less than a full chunk.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                do
                {
                    len = in.read(buf);
                    if (len > 0)
                    {
                        out.write(buf, 0, len);
                    }
                }
                while (len == buf.length);
                result.append(out.toString());
            }
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
        }
        return result.toString();
    }

    public static boolean renameFile(String oldPath, String newPath)
    {
        // Returns File.renameTo's result, false when the rename did not happen.
        boolean result = new File(oldPath).renameTo(new File(newPath));
        return result;
    }

    public static boolean renameFile(String path, String oldName, String newName)
    {
        // Renames within one directory by joining both names onto path.
        boolean result = new File(path, oldName).renameTo(new File(path, newName));
        return result;
    }

    // 文件刷新
    private static boolean sync(FileOutputStream stream)
    {
        // Forces the written bytes to the storage device through the file descriptor. Returns
        // false only when that throws, and true for a null stream.
        boolean result = false;
        if (stream != null)
        {
            try
            {
                stream.getFD().sync();
            }
            catch (IOException e)
            {
                return result;
            }
        }
        return true;
    }
    
    /**
     * Extracts the first entry whose full name starts with entryName, ignoring case, and returns
     * the written file. Entries that resolve outside targetPath are skipped and the search goes
     * on. A failed copy deletes the partial file and returns null, as do no match and a missing
     * archive.
     */
    public static File unzip(String fileName, String targetPath, String entryName) throws IOException {
        File targetFile = null;
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(targetPath) && !TextUtils.isEmpty(entryName)) {
            File file = new File(fileName);
            if (file.exists()) {
                byte buf[] = new byte[4096];
                ZipFile zf = new ZipFile(fileName);
                Enumeration<? extends ZipEntry> zipEntries = zf.entries();
                while (zipEntries.hasMoreElements()) {
                    ZipEntry ze = zipEntries.nextElement();
                    String name = ze.getName();
                    if (name.toLowerCase().startsWith(entryName.toLowerCase())) { // 找到则停止返回
                        sLogger.d("unzip().entryName:" + name + ",prefixName:" + entryName);
                        File entryFile = new File(targetPath, name);
                        if (!isInsideDir(targetPath, entryFile)) {
                            sLogger.d("unzip().invalid entry:" + name);
                            continue;
                        }
                        targetFile = entryFile;
                        if (!copyFile(zf.getInputStream(ze), targetFile, buf)) {
                            sLogger.d("unzip().copy erroe:" + name);
                            targetFile.delete();
                            targetFile = null;
                        }
                        break;
                    }
                }
                // closes the entry stream too
                zf.close();
            }
        }
        return targetFile;
    }

    /**
     * Extracts every entry whose last path segment starts with any of the prefixes,
     * case-sensitive, so "assets/lib/x.so" matches the prefix "x". Only files written successfully
     * are returned; skipped entries are left out, and failed ones are deleted.
     */
    public static List unzip(String fileName, String targetPath, String... prefixName) throws IOException {
        List retList = new ArrayList();
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(targetPath) && prefixName != null
                && prefixName.length != 0) {
            File file = new File(fileName);
            if (file.exists()) {
                byte buf[] = new byte[4096];
                ZipFile zf = new ZipFile(fileName);
                Enumeration<? extends ZipEntry> zipEntries = zf.entries();
                while (zipEntries.hasMoreElements()) {
                    ZipEntry ze = zipEntries.nextElement();
                    String name = ze.getName();
                    boolean isFound = false;
                    // isFound stays true once any prefix matches; the rest are still checked but
                    // cannot reset it.
                    for (String pName : prefixName) {
                        if (getFileName(name).startsWith(pName)) {
                            isFound = true;
                        }
                    }

                    sLogger.d("unzip().entryName:" + name + ",isContained:" + isFound);
                    if (isFound) {
                        File tmpFile = new File(targetPath, name);
                        if (!isInsideDir(targetPath, tmpFile)) {
                            sLogger.d("unzip().invalid entry:" + name);
                            continue;
                        }
                        if (!copyFile(zf.getInputStream(ze), tmpFile, buf)) {
                            sLogger.d("unzip().copy erroe:" + name);
                            tmpFile.delete();
                        } else {
                            retList.add(tmpFile);
                        }
                    }
                }
                // closes the entry streams too
                zf.close();
            }
        }
        return retList;
    }
    
    /**
     * Extracts all entries by streaming the archive; an empty name or a missing file does nothing.
     */
    public static void unzip(String fileName, String targetPath) throws IOException {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                byte buf[] = new byte[4096];
                InputStream in = new FileInputStream(file);
                BufferedInputStream bin = new BufferedInputStream(in);
                ZipInputStream zin = new ZipInputStream(bin);

                try {
                    do {
                        ZipEntry ze = zin.getNextEntry();
                        if (ze == null) {
                            break;
                        }
                        String name = ze.getName();
                        File tmpFile = new File(targetPath, name);
                        if (!isInsideDir(targetPath, tmpFile)) {
                            sLogger.d("unzip().invalid entry:" + name);
                            continue;
                        }
                        // a directory entry becomes a directory, for the entries inside it
                        if (ze.isDirectory()) {
                            tmpFile.mkdirs();
                            continue;
                        }
                        // Passing zin works because ZipInputStream.read returns -1 at the end of
                        // the current entry, so copyFile writes exactly one entry before
                        // getNextEntry moves on.
                        if (!copyFile(zin, tmpFile, buf)) {
                            sLogger.d("unzip().copy erroe:" + name);
                            tmpFile.delete();
                        }
                    } while (true);
                } finally {
                    zin.close();
                }
            }
        }
    }
    
    /**
     * Adds baseDir/fileName under the entry name fileName, so names stay relative to baseDir.
     * Directories recurse into their children, and an empty directory becomes one entry ending in
     * the separator.
     */
    private static void zip(String baseDir, String fileName, ZipOutputStream zout) throws IOException {
        if (zout != null && !TextUtils.isEmpty(baseDir) && !TextUtils.isEmpty(fileName)) {
            File file = new File(baseDir + File.separator + fileName);
            if (file.isFile()) { // 当文件存在, 作文件处理
                ZipEntry entry = new ZipEntry(fileName);
                FileInputStream fi = new FileInputStream(file);
                zout.putNextEntry(entry);
                int count = 0;
                byte buf[] = new byte[4096];
                while ((count = fi.read(buf)) != -1) {
                    zout.write(buf, 0, count);
                }
                fi.close();
                zout.closeEntry();
            } else {
                String[] fileList = file.list();
                if (fileList.length <= 0) { // 空文件夹的处理
                    ZipEntry entry = new ZipEntry(fileName + File.separator);
                    zout.putNextEntry(entry);
                    zout.closeEntry();
                } else {
                    for (int i = 0; i < fileList.length; i++) { // 非空文件夹的处理
                        zip(baseDir, fileName + File.separator + fileList[i], zout);
                    }
                }
            }
        }
    }

    /**
     * Writes a new archive with each existing input at its root, using the input's parent as base;
     * inputs that do not exist are skipped. When an input throws IOException, the stream is
     * closed, the partial archive is deleted and the exception is rethrown.
     */
    private static void zip(String zipFileName, String... inputFileList) throws IOException {
        if (!TextUtils.isEmpty(zipFileName) && inputFileList != null && inputFileList.length != 0) {
            File zipFile = new File(zipFileName);
            FileOutputStream fo = new FileOutputStream(zipFile);
            ZipOutputStream zout = new ZipOutputStream(fo);
            for (String inputFileName : inputFileList) {
                File inputFile = new File(inputFileName);
                if (inputFile.exists()) {
                    try {
                        zip(inputFile.getParent(), inputFile.getName(), zout);
                    } catch (IOException e) { // 关闭并且删除文件
                        try {
                            zout.close();
                            throw e;
                        } finally {
                            zipFile.delete();
                        }
                    }
                }
            }
            // finish writes the archive's closing records, and flush and sync put them on disk
            // before close.
            zout.finish();
            zout.flush();
            sync(fo);
            zout.close();
        }
    }
}
