/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api): no registry serves it as a jar, and the
 * push service is not rebuilt. init connects at once, and setting an alias or tags
 * is confirmed with code 0. Only the members the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static boolean connected;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		connected = true;
	}

	public static boolean getConnectionState(Context context) {
		return connected;
	}

	public static void setAliasAndTags(Context context, String newAlias, Set newTags, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, newAlias, newTags);
		}
	}
}
