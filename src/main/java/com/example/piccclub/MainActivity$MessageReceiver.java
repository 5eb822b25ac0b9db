package com.example.piccclub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.StringUtil;
import unnamed.UserSession;

/**
 * The receiver only refreshes the icon from the count held in UserSession; it never changes that
 * count.
 */
public class MainActivity$MessageReceiver extends BroadcastReceiver {
	 public MainActivity$MessageReceiver(MainActivity mainActivity) {
		activity = mainActivity;
		
	}
	final MainActivity activity;
	@Override

	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored. Extras are appended only when they are not empty.
		if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!StringUtil.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			if (UserSession.ensureInstance().getMessageCount()!=0) {
				activity.messageIcon.setImageResource(R.drawable.newmg);
			}else {
				activity.messageIcon.setImageResource(R.drawable.notice);
			}
		}
	}
}
