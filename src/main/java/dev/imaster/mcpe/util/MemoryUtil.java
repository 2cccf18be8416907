package dev.imaster.mcpe.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间工具
 */
public class MemoryUtil {

    /**
     * Free space of the external storage in MB, or 0 when it is not mounted.
     */
    public static long getExternalStorageFreeSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
