package com.example.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;

public class MoveCarActivity$MessageReceiver extends BroadcastReceiver {
    /**
     * The receiver holds the activity for as long as it stays registered.
     */
    final MoveCarActivity owner;

    public MoveCarActivity$MessageReceiver(MoveCarActivity activity) {
        super();
        owner = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            if(!"".equals(UserSession.ensureInstance().getUserId())) {
                String messge = intent.getStringExtra("message");
                try {
                    JSONObject jsonObject = new JSONObject(messge);
                    // Reload only when a user id is present and the JSON message has type_id
                    // "1009". A message that is not valid JSON is logged and dropped.
                    if(jsonObject.has("type_id") && "1009".equals(jsonObject.getString("type_id"))){
                        owner.loadOrders();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
