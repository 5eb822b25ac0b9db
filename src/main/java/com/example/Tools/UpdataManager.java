/*
 * Drives a download-and-install flow for an application update. It builds an UpdataDialog and
 * registers itself as that dialog's ProgressCallback: the close button forwards to
 * callback.onConfirm, the download button swaps the buttons for a progress bar and starts a thread
 * running a DownloadTask, and the cancel button dismisses the dialog and sets dismissed. The
 * target folder and APK path are static, and every constructor rewrites them. Static accessors
 * hand private state to code outside the class, and triggerInstall opens the system installer on
 * the saved APK.
 */
package com.example.Tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.example.view.MyProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.DownloadTask;
import unnamed.ProgressCallback;
import unnamed.UpdateDialogCallback;
import unnamed.UpdateHandler;

/**
 * 
 * UpdataManager
 * 
 * 软件自动更新管理类
 * 
 * 
 */
public class UpdataManager implements ProgressCallback {

	/** 软件包存储的文件夹名 */
	private static String updateDir = "/sdcard/updateApp/";

	/** 软件包的路径 */
	private static String apkPath = updateDir + "picc-club.apk";

	/** 下载提示对话框 */
	private UpdataDialog dialog;

	/** 软件下载的进度条 */
	private ProgressBar progressBar;

	/** 上下文 */
	private Context context;

	/** 是否停止现在的操作 */
	private boolean dismissed;
	/** 下载线程 */
	private Thread downloadThread;

	/** 更新的对话框信息 */
	private String updateTitle = "有最新的软件包快下载吧~";
	/** 版本对比结果 */
	private String updateMessage = "有最新的软件包快下载吧~";
	/** 更新等级 1为必须更新 */
	private int updateLevel = 0;
	/** 版本号 */
	private String versionCode = "";

	/** 下载进度 */
	private int progress;

	/** 回调接口 */
	UpdateDialogCallback callback;

	/**
	 * The field initializers for handler and downloadRunnable have already run when this body
	 * starts, so both exist before the dialog is created.
	 */
	public UpdataManager(Context context) {
		this.dismissed = false;
		this.context = context;
		// 判断是否安装sdcard
		if (isExternalStorageMounted()) {
			// When storage is mounted, files go to updateApp under the external storage root.
			updateDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/updateApp/";
			apkPath = updateDir + "picc-club.apk";
		} else {

			updateDir = Environment.getDataDirectory().getAbsolutePath()
					+ "/data/com.example.piccclub/updateApp/";
			Log.e("1", updateDir);
			// apkPath still holds its value from before this constructor, so the second chmod
			// targets that earlier path; apkPath moves into the new folder only afterwards.
			String[] command0 = { "chmod", "705", updateDir };
			execCommand(command0);
			String[] command1 = { "chmod", "604", apkPath };
			execCommand(command1);
			apkPath = updateDir + "picc-club.apk";
		}
		dialog = new UpdataDialog(context);
		dialog.setCallback(this);
	}

	/**
	 * 执行命令，返回错误输出和标准输出的内容，出错时返回空字符串
	 * 
	 * @param command 命令及其参数
	 * @return 命令的输出
	 */
	public static String execCommand(String[] command) {
		// Reads all of stderr, then writes one 'n' byte, then reads all of stdout into the same
		// buffer, and decodes the buffer with the platform charset. If starting or reading fails,
		// the stack trace is printed and result stays empty. Both streams are closed and the
		// process is destroyed in every case.
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		String result = "";
		try {
			ProcessBuilder builder = new ProcessBuilder(command);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = builder.start();
			errIs = process.getErrorStream();
			int read = -1;
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			baos.write('n');
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (errIs != null) {
					errIs.close();
				}
				if (inIs != null) {
					inIs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	/** 消息处理对象 */
	private Handler handler = new UpdateHandler(this);

	/************************************ public method ************************************/
	public UpdataManager setCallback(UpdateDialogCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public void onStart() {
		// callback must be set through setCallback before the close button is clicked.
		callback.onConfirm(dialog);
	}

	@Override
	public void onProgress(MyProgressBar progressBar, View close,
			View download, View cancel) {
		// The bar is kept so getProgressBar can hand it out.
		this.progressBar = progressBar;
		progressBar.setVisibility(View.VISIBLE);
		close.setVisibility(View.GONE);
		download.setVisibility(View.GONE);
		cancel.setVisibility(View.VISIBLE);
		startDownload();
	}

	public void setApkUrl(String versionCode) {
		// Stores its argument as versionCode, which getVersionCode returns.
		this.versionCode = versionCode;
	}

	/**
	 * 设置即将更新的软件的信息
	 * 
	 * @param title
	 * @param message
	 * @param level
	 */
	public void setVersionInfo(String title, String message, int level) {
		updateTitle = title;
		updateMessage = message;
		updateLevel = level;
	}

	@Override
	public void onFinish() {
		dialog.dismiss();
		// dismissed is set after the dialog closes, and it is read only through isDismissed.
		this.dismissed = true;
		callback.onCancel();
	}

	/** 显示提示信息 */
	public void startUpdate() {
		// 下载并安装软件包的弹出新建
		showDialog();
	}

	/*********************************** public method end ********************************/

	/**************************************** private method ***************************************/

	/** 显示软件信息更新包对话框，弹出新建 */
	private void showDialog() {
		// show must come first, because it runs the dialog's onCreate, which binds the text views
		// that setUpdateInfo writes to.
		dialog.show();
		dialog.setUpdateInfo(updateMessage, updateTitle, updateLevel);
	}

	/** 开启软件下载线程 */
	private void startDownload() {
		// Each call starts a new thread that runs the same downloadRunnable instance.
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	/** 安装软件包 */
	private void installApk() {
		File apkFile = new File(apkPath);
		// A missing file ends the call silently, with no installer shown.
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 在新任务中打开安装界面
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The data is a file Uri typed as an Android package archive. The new-task flag is
		// required when context is not an Activity.
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** 下载软件包的任务 */
	private Runnable downloadRunnable = new DownloadTask(this);

	/***************************************private method end ************************************/

	public static String getUpdateDir() {
		return updateDir;
	}

	public static String getApkPath() {
		return apkPath;
	}

	/**
	 * These static accessors take the manager explicitly and expose its private fields to code
	 * outside the class.
	 */
	public static boolean isDismissed(UpdataManager update) {
		return update.dismissed;
	}

	public static Handler getHandler(UpdataManager update) {
		return update.handler;
	}

	public static boolean isExternalStorageMounted() {
		// Compares against MEDIA_MOUNTED, so a read-only mount counts as not mounted.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getVersionCode(UpdataManager update) {
		return update.versionCode;
	}

	/** 触发安装 */
	public static void triggerInstall(UpdataManager update) {
	    update.installApk();
	}

	public static int getProgress(UpdataManager update) {
		return update.progress;
	}

	public static void setProgress(UpdataManager update, int progress) {
	    update.progress = progress;
	}

	public static ProgressBar getProgressBar(UpdataManager update) {
		return update.progressBar;
	}
}
