/*
 * Wraps Android's Log with a per-instance tag and two shared switches: a static level threshold
 * and a static enabled flag, which only the IfEnabled variants check. Each message is prefixed
 * with the thread id and the file and line of the first non-native stack frame that belongs to
 * neither Thread nor this object's runtime class. When no such frame is found, the message is
 * logged bare.
 */
package unnamed;

import android.util.Log;

public class CommonLog {
	/**
	 * A message is written when level is at or below its priority, so the default VERBOSE lets
	 * both error and debug output through.
	 */
	public static int level = Log.VERBOSE;
	public static boolean enabled = true; 
	private String tag = "CommonLog"; 
	
	private String getCallerLocation() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack != null) {
			for (StackTraceElement element : stack) {
				if (!element.isNativeMethod()
						&& !element.getClassName().equals(Thread.class.getName())
						&& !element.getClassName().equals(CommonLog.this.getClass().getName())) {
					return "[" + Thread.currentThread().getId() + ": " + element.getFileName() + ":" + element.getLineNumber() + "]";
				}
			}
		}
		return null;
	}

	
	public void logError(Object msg) {
		if (level <= Log.ERROR) {
			String caller = getCallerLocation();
			if (caller == null) {
				Log.e(tag, msg.toString());
			} else {
				Log.e(tag, caller + " - " + msg);
			}
		}
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void logErrorIfEnabled(Object msg) {
		if (enabled) {
			logError(msg);
		}
	}
	
	public void logDebug(Object msg) {
		if (level <= Log.DEBUG) {
			String caller = getCallerLocation();
			if (caller == null) {
				Log.d(tag, msg.toString());
			} else {
				Log.d(tag, caller + " - " + msg);
			}
		}
	}

	public void logDebugIfEnabled(Object msg) {
		if (enabled) {
			logDebug(msg);
		}
	}
}
