/*
 * Base class for a file cache that maps keys to files in a directory chosen by the subclass; the
 * directory is created whenever an instance is built.
 */
package com.example.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;

import unnamed.FileUtils;

public abstract class AbstractFileCache {
	private String cacheDir;

	public AbstractFileCache(Context context) {
		// This runs in the superclass constructor, before any subclass fields are initialized, so
		// getCacheDirectory overrides must not depend on those fields.
		this.cacheDir = this.getCacheDirectory();
		boolean ret = FileUtils.createDirectory(this.cacheDir);
		Log.e("", "FileHelper.createDirectory:" + cacheDir + ", ret = " + ret);
	}

	public File getCacheFile(String key) {
		String filePath = buildFilePath(key);
		File file = new File(filePath);
		return file;
	}

	/**
	 * 获取当前存储目录，由子类实现
	 */
	public abstract String getCacheDirectory();

	/**
	 * 根据键构建缓存文件路径，由子类实现
	 */
	public abstract String buildFilePath(String key);

	/**
	 * 删除文件
	 * 
	 * @param fileName
	 */
	public void deleteFile(String fileName) {
		FileUtils.deleteRecursively(fileName);
	}
}
