/*
 * Keeps cache files directly under the app files path, each named after its key's hash code.
 */
package com.example.cache;

import android.content.Context;

import unnamed.FilePaths;

public class FileCache extends AbstractFileCache {
	public FileCache(Context context) {
		super(context);
	}

	@Override
	public String getCacheDirectory() {
		return FilePaths.getFilesPath();
	}

	@Override
	public String buildFilePath(String key) {
		// Keys with equal hashCode share one file, and a negative hash gives a name starting with
		// '-'.
		String imgname = String.valueOf(key.hashCode());
		return this.getCacheDirectory() + imgname;
	}
}
