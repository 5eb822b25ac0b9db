/*
 * Reports whether external storage is mounted and picks a root directory path from that.
 */
package unnamed;

import android.os.Environment;

public class StorageUtil {
    private static final CommonLog config = LogFactory.createLog();

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * @category 获取存储卡根目录
     * @return String
     */
    public static String getStorageRootPath() {
        // Both branches end with a separator, so a file name can be appended directly. Without
        // mounted storage the path falls back to the data directory plus /data/.
        return isExternalStorageMounted() ? Environment
                .getExternalStorageDirectory().getAbsolutePath() + "/" : Environment
                .getDataDirectory().getAbsolutePath() + "/data/";
    }

}
