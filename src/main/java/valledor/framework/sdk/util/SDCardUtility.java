/*
 * Checks whether external storage is mounted, measures free space on it or on the system partition
 * through StatFs, and builds paths under the external storage root.
 */
package valledor.framework.sdk.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class SDCardUtility
{
    private static long getAvailableSize(String dirPath)
    {
        StatFs stat = new StatFs(dirPath);
        // The cast to long before multiplying prevents int overflow: 2,000,000 free blocks of 4096
        // bytes make 8,192,000,000, beyond int range.
        return (long)(stat.getAvailableBlocks()) * stat.getBlockSize();
    }

    /**
     * 取得SD卡文件路径
     * 
     * @param dir
     */
    public static String getSdcardDirPath(String dir)
    {
        // Returns "" when storage is not mounted, otherwise the root path, with dir appended after
        // a separator when dir is non-empty.
        String result = "";
        if (isSdcardReady())
        {
            File rootFolder = Environment.getExternalStorageDirectory();
            result = rootFolder.getPath();
            if (dir != null && !TextUtils.isEmpty(dir))
            {
                result += File.separator + dir;
            }
        }
        return result;
    }

    private static long getTotalSize(String dirPath)
    {
        StatFs stat = new StatFs(dirPath);
        return (long)(stat.getBlockCount()) * stat.getBlockSize();
    }
    
    /**
     * SD卡是否准备好
     */
    public static boolean isSdcardReady()
    {
        String stage = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(stage);
    }

    /**
     * SD卡是否有足够空间
     */
    public static boolean isSdcardSpaceEnough(long routineSize)
    {
        // The comparison is strict, so free space equal to routineSize counts as not enough;
        // unmounted storage gives false before StatFs is called.
        return isSdcardReady()
                && getAvailableSize(Environment.getExternalStorageDirectory().getPath()) > routineSize;
    }

    /**
     * 系统盘是否有足够空间
     */
    public static boolean isSystemSpaceEnough(long routineSize)
    {
        return getAvailableSize(Environment.getRootDirectory().getPath()) > routineSize;
    }
}
