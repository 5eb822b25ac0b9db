package com.example.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;

/**
 * Reloads the records when a push has type_id "1009" and the user id is not empty. Other types, a
 * missing type_id or unparsable JSON change nothing.
 */
public class RecordDetailActivity$MessageReceiver extends BroadcastReceiver {
	final RecordDetailActivity	activity;

	public RecordDetailActivity$MessageReceiver(final RecordDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			if (!"".equals((UserSession.ensureInstance().getUserId()))) {
				String msg = intent.getStringExtra("message");
				try {
					JSONObject jsonObj = new JSONObject(msg);
					if (jsonObj.has("type_id")) {
						String typeId = jsonObj.getString("type_id");
						if ("1009".equals(typeId)) {
							activity.queryRecords();// 重新加载记录
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
