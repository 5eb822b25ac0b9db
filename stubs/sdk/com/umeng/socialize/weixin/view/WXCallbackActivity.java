/*
 * Stand-in for the WeChat share callback activity of the Umeng social SDK: the WeChat app and its
 * SDK are not rebuilt. Started by WeChat only; it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
