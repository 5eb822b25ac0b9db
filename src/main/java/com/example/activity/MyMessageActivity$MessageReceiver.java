package com.example.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import unnamed.UserSession;

public class MyMessageActivity$MessageReceiver extends BroadcastReceiver {

	final MyMessageActivity activity;
	
	public MyMessageActivity$MessageReceiver(MyMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()) && 
				!"".equals(UserSession.ensureInstance().getUserId())) {
			String messageText = intent.getStringExtra("message");
			Collections.reverse(MyMessageActivity.getMessages(activity));
			activity.addMessage(messageText);
			activity.refreshHandler.sendEmptyMessage(0);
			UserSession.ensureInstance().setMessageCount(0);
		}
	}
}
