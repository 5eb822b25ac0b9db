/*
 * Stand-in for the UnionPay payment plug-in (com.unionpay): a billing service, not rebuilt. It
 * answers unpaid: startPay ends with pay_result "cancel" (or "fail" for an empty transaction
 * number) unless a test's own call to setPayResult chose the next answer. As UnionPay's back end
 * would, it reports the result with the transaction number to the merchant's notify address
 * (the pay gateway, reached like the app's own requests), then hands it to the activity as the
 * result of the plug-in's screen: onActivityResult with RESULT_OK and the extra "pay_result".
 * With the plug-in missing (setPluginInstalled(false)) startPay returns -1 and starts nothing;
 * installUPPayPlugin installs it. Only the members the app calls, and the two test settings.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UPPayAssistEx implements Runnable {
	private static final String NOTIFY_URL = "http://www.paygateway.example/igateway/UPPayNotify.action";
	private static final int REQUEST_CODE = 10;

	private static boolean pluginInstalled = true;
	private static String nextResult;

	private final Activity activity;
	private final String tn;
	private final String result;
	private boolean reported;

	private UPPayAssistEx(Activity activity, String tn, String result) {
		this.activity = activity;
		this.tn = tn;
		this.result = result;
	}

	/** Test setting: whether the plug-in is installed. */
	public static void setPluginInstalled(boolean installed) {
		pluginInstalled = installed;
	}

	/** Test setting: the pay_result of the next payment only ("success", "fail", "cancel"). */
	public static void setPayResult(String result) {
		nextResult = result;
	}

	/** Returns -1 when the plug-in is missing, else 0 and the payment runs. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		if (!pluginInstalled) {
			return -1;
		}
		String result = nextResult != null ? nextResult : (tn == null || tn.length() == 0 ? "fail" : "cancel");
		nextResult = null;
		new Thread(new UPPayAssistEx(activity, tn, result)).start();
		return 0;
	}

	public static void installUPPayPlugin(Context context) {
		pluginInstalled = true;
	}

	/** First on a worker thread: the notify; then on the main thread: the activity's result. */
	@Override
	public void run() {
		if (!reported) {
			reported = true;
			report();
			activity.runOnUiThread(this);
			return;
		}
		try {
			Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
			onResult.setAccessible(true);
			onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void report() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(("tn=" + URLEncoder.encode(String.valueOf(tn), "UTF-8") + "&pay_result=" + result).getBytes("UTF-8"));
			out.close();
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			// an unreachable merchant does not change what the plug-in shows
		}
	}
}
