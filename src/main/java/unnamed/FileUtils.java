/*
 * Static helpers that create a directory tree or delete a file or directory with everything under
 * it, logging through a shared CommonLog.
 */
package unnamed;

import java.io.File;

public class FileUtils {
	private static final CommonLog logger = LogFactory.createLog();
	
	/**
	 * 创建文件夹
	 */
	public static boolean createDirectory(String dirPath) {
		if(dirPath == null)
			return false;
		
		File dir = new File(dirPath);
		// An existing path counts as success even if it is a plain file rather than a directory.
		if(dir.exists())
			return true;
		else
			return dir.mkdirs();
	}
	
	/**
	 * 递归删除文件
	 */
	public static boolean deleteRecursively(String filePath) {
		boolean bDeleted = false;
		
		if(filePath == null) {
			logger.logErrorIfEnabled("Invalid param. filePath: " + filePath);
		}else {
			final File file = new File(filePath);
			if(file != null && file.exists()) {
				if(file.isDirectory()) {
					final File[] files = file.listFiles();
					for(int i = 0; i < files.length; i++) {
						logger.logDebugIfEnabled("delete filePath: " + files[i].getAbsolutePath());
						if(files[i].isDirectory())
							deleteRecursively(files[i].getAbsolutePath());
						else
							files[i].delete();
					}
				}
				
				logger.logDebugIfEnabled("delete filePath: " + file.getAbsolutePath());
				file.delete();
				// The result reports only that the path existed; a failed delete of the file or of
				// any child is ignored.
				bDeleted = true;
			}
		}
		
		return bDeleted;
	}
}
