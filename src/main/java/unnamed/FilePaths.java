/*
 * Files directory under the storage root, ending in a slash only when external storage is mounted.
 */
package unnamed;

public class FilePaths {
	public static String getFilesPath() {
		if (StorageUtil.isExternalStorageMounted())
			return StorageUtil.getStorageRootPath() + "com.picc/files/";
		return StorageUtil.getStorageRootPath() + "com.picc/files";
	}
}
